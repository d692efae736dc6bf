/*
 * Shows a selected vehicle: its card in vehicleView, the stations of its route in a list, and an
 * optional debug line. setRoute is the only entry point. A null argument hides the card and
 * divider and clears the stations, while data with no route leaves the progress indicator showing.
 */
package ru.lorririx.volga.ui.maps.widget.vehicle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.common.dpToPx
import app.common.setVisible
import app.common.setVisibleOrGone
import app.ui.binding.MapsVehicleViewBinding
import app.decoration.EdgeOffsetDecoration
import app.map2.SelectVehicleViewData
import items.Station2

class MapsVehicleView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val binding = MapsVehicleViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The setter hands the value on to the recycler, so replacing or clearing it takes effect
     * there at once.
     */
    var stationClickListener: ((Station2)-> Unit)? = null
        set(value) {
            field = value
            binding.busStationsRecycler.setOnItemSelectedListener(value)
        }

    var showMapDebug: Boolean = false

    init {
        binding.busStationsRecycler.addItemDecoration(EdgeOffsetDecoration(dpToPx(10, resources)))
        binding.busStationsRecycler.setAllClickEnabled(true)
        // On this panel the card never shows arrival labels.
        binding.vehicleView.showArrivals = false
    }

    private fun setStations(stations: List<Station2>?) {
        binding.run {
            if (stations != null)
                busStationsRecycler.setStations(stations)
            else
                busStationsRecycler.setStations(emptyList())
        }
    }

    fun setRoute(data: SelectVehicleViewData?) {
        binding.run {
            // The progress stays visible while data or its route is null.
            progress.setVisible(data?.route == null)

            vehicleView.setVisibleOrGone(data != null)

            divider.setVisibleOrGone(data != null)
            setStations(data?.route?.stations)
            if (data != null) {
                vehicleView.bind(data.routeName, data.type, data.regNumber, data.route?.plate,
                        data.disabledSupport, false, data.route?.arrival)
            }

            // showMapDebug is only read here, so changing it shows up on the next setRoute call.
            debugId.setVisible(data != null && showMapDebug)
            debugId.text = "${data?.speed}км/ч   ${data?.id}"
        }
    }
}
