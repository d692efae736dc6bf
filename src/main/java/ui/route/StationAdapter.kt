/*
 * Shows a route as a vertical list of sectors. A vehicle sector becomes a MapsPathItemBinding row
 * whose root takes the sector's stations and reports a chosen Station2, and every other sector is
 * a transfer row with a time label and an icon. setStations2 copies the list and redraws all rows.
 * The sector type picks the view type, and the row's position sets margins, padding and end points
 * so the rows join into one line.
 */
package ui.route

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.dpToPx
import app.common.setVisible
import app.map2.SearchPlateViewData
import app.ui.binding.MapsPathItemBinding
import app.ui.binding.TransferItemBinding
import items.Station2
import ru.datapax.izhevsk.R

class StationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val stations = ArrayList<SearchPlateViewData.StationsSector>()

    private var onSelectedListener: ((Station2) -> Unit)? = null

    companion object {
        private const val TYPE_STATION = 1
        private const val TYPE_VEHICLE = 0
    }

    /** The same listener under the name MapsPathView uses. */
    var stationClickListener: ((Station2) -> Unit)?
        get() = onSelectedListener
        set(value) { onSelectedListener = value }

    fun getOnSelectedListener(): ((Station2) -> Unit)? {
        return onSelectedListener
    }

    fun setOnSelectedListener(onSelectedListener: ((Station2) -> Unit)?) {
        this.onSelectedListener = onSelectedListener
    }

    fun setStations2(stations: List<SearchPlateViewData.StationsSector>) {
        // Clears and refills the adapter's own ArrayList, so later changes to the caller's list
        // object do not reach the adapter until the next call.
        this.stations.clear()
        this.stations.addAll(stations)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return stations.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only VEHICLE maps to TYPE_VEHICLE; ON_FOOT and any other type become TYPE_STATION rows.
        return if (stations[position].type == SearchPlateViewData.RouteItemType.VEHICLE) TYPE_VEHICLE else TYPE_STATION
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is VehicleViewHolder -> {
                bindVehicle(holder, position)
            }
            is StationViewHolder -> {
                bindStation(holder, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_STATION) {
            val binding = TransferItemBinding.inflate(inflater, parent, false)
            StationViewHolder(binding)
        } else {
            val binding = MapsPathItemBinding.inflate(inflater, parent, false)
            VehicleViewHolder(binding)
        }
    }

    private fun bindVehicle(holder: VehicleViewHolder, position: Int) {
        val resources = holder.itemView.resources
        // Negative margins pull vehicle rows over their neighbours: -16 dp below unless the row is
        // last, and -19 dp above unless it is first. In three rows the middle one gets both. The
        // else branches reset to 0 because a recycled holder keeps its old margins.
        if (position < stations.size-1) {
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = dpToPx(-16, resources)
            }
        } else {
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
        }
        if (position > 0) {
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = dpToPx(-19, resources)
            }
        } else {
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        }
        holder.binding.root.setStations(stations[position].stations)
        holder.binding.root.setAllClickEnabled(true)
        // The listener is read at bind time, so assigning a new one later only reaches rows bound
        // after that.
        holder.binding.root.setOnItemSelectedListener(onSelectedListener)
    }

    private fun bindStation(holder: StationViewHolder, position: Int) {
        val binding = holder.binding
        val resources = holder.itemView.resources

        binding.transferLabel.text = stations[position].time

        val transferHeight = dpToPx(30, resources)
        // The first row gets 30 dp of top padding and the last row 30 dp of bottom padding. A
        // single row gets both, and every other row is reset to 0.
        binding.lineLayout.setPadding(
            0,
            if (position == 0) transferHeight else 0,
            0,
            if (position == itemCount-1) transferHeight else 0
        )
        binding.centerPoint.setVisible(position == 0 || position == itemCount-1)

        if (stations[position].type == SearchPlateViewData.RouteItemType.ON_FOOT) {
            binding.transferIcon.setImageResource(R.drawable.ic_transfer)
        } else {
            binding.transferIcon.setImageResource(R.drawable.ic_wait)
        }
    }

    class VehicleViewHolder(val binding: MapsPathItemBinding) : RecyclerView.ViewHolder(binding.root)
    class StationViewHolder(val binding: TransferItemBinding) : RecyclerView.ViewHolder(binding.root)
}
