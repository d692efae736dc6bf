/*
 * Binds station rows of a blind route into a vertical list, where connecting lines, point markers
 * and labels show the route's course. The current station gets a red title, a filled point and a
 * location marker. Each row shows either a vehicle icon or the arrival time. Tapping a row passes
 * its station to the listener set from outside.
 */
package app.blind

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.galdalia.GaldaLiaViewData
import app.common.ViewUtils
import items.Station2 as Station
import app.ui.binding.BlindRouteStationItemBinding
import ru.lorririx.volga.model.Vehicle
import ru.datapax.izhevsk.R

class GaldaLiaAdapter : RecyclerView.Adapter<GaldaLiaAdapter.StationViewHolder>() {

    private var stations = listOf<GaldaLiaViewData>()
    private var vehicles = listOf<Vehicle>()
    private var onStationClick: ((Station) -> Unit)? = null

    /**
     * Only the backing list is replaced here. Redrawing the rows is left to the caller.
     */
    fun setStations(stations: List<GaldaLiaViewData>) {
        this.stations = stations
    }

    fun setOnStationClickListener(listener: ((Station) -> Unit)?) {
        this.onStationClick = listener
    }

    override fun getItemCount() = stations.size

    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        val context = holder.itemView.context
        val galdaLiaModel = stations[position]
        val binding = holder.binding
        with(binding) {
            // The top line is hidden on the first row and the bottom line on the last row, so the
            // lines join into one path between the ends.
            topLine.isVisible = position > 0
            bottomLine.isVisible = position < stations.size - 1
            stationLabel.text = galdaLiaModel.station.name
            stationLabel.setTextAppearance(context,
                if (!galdaLiaModel.isCurrent) R.style.TextWhite_Large_Always
                else R.style.TextTitle_Red
            )
            // The vehicle icon and the arrival time label exclude each other: a row with a vehicle
            // hides its arrival text.
            vehicleIcon.isVisible = galdaLiaModel.vehicle != null
            ViewUtils.setVisible(arrivalTimeLabel, galdaLiaModel.vehicle == null)
            arrivalTimeLabel.text = galdaLiaModel.arrival?.arrivalTimeText
            ViewUtils.setVisible(stationPoint, !galdaLiaModel.isCurrent)
            ViewUtils.setVisible(stationPointFilled, galdaLiaModel.isCurrent)

            ViewUtils.setVisible(currentLocationPoint, galdaLiaModel.isCurrent)
            ViewUtils.setVisible(currentLocationLabel, galdaLiaModel.isCurrent)

            // The listener is set again on every bind so that a recycled view reports the station
            // it now shows.
            root.setOnClickListener { handleStationClick(galdaLiaModel, it) }
        }
    }

    private fun handleStationClick(galdaLiaModel: GaldaLiaViewData, view: View) {
        // With no listener set, a tap does nothing.
        onStationClick?.invoke(galdaLiaModel.station)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder {
        val binding = BlindRouteStationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StationViewHolder(binding)
    }

    class StationViewHolder(val binding: BlindRouteStationItemBinding) : RecyclerView.ViewHolder(binding.root)
}
