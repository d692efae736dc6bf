/*
 * Shows a route inside a scroll view: a progress indicator, a list of routes, a station list and a
 * line view that places vehicles against those stations. setData switches loading on and off, with
 * null meaning loading. It then picks plain mode, with no stations, or normal mode, which uses the
 * first route's stations. setVehicles updates the line view separately from setData, and the
 * listener properties pass their values to the child views.
 */
package ru.lorririx.volga.ui.maps.widget.route

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.setVisible
import app.ui.binding.MapsRouteViewBinding
import items.Station2
import routeadapters.RouteAdapter
import ru.lorririx.volga.model.Vehicle
import app.map2.RoutePlateViewData

class MapsRouteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : NestedScrollView(context, attrs) {

    private val binding = MapsRouteViewBinding.inflate(LayoutInflater.from(context), this)
    private val routeAdapter = RouteAdapter()

    /**
     * The setter stores the value and gives it to routeAdapter; the starting value comes from the
     * adapter.
     */
    var routeSelectListener = routeAdapter.routeSelectListener
        set(value) {
            field = value
            routeAdapter.routeSelectListener = value
        }

    /**
     * The setter passes the listener, including null, on to the station recycler.
     */
    var stationClickListener: ((Station2) -> Unit)? = null
        set(value) {
            field = value
            binding.routeStationsRecycler.setOnItemSelectedListener(value)
        }

    var vehicleClickListener: ((Vehicle) -> Unit)? = null
        set(value) {
            field = value
            binding.routeLineView.vehicleClickListener = value
        }

    init {
        binding.routesRecycler.layoutManager = LinearLayoutManager(context)
        binding.routesRecycler.adapter = routeAdapter
    }

    fun setVehicles(vehicles: List<Vehicle>) {
        binding.routeLineView.setVehicles(vehicles)
    }

    fun setData(data: RoutePlateViewData?) {
        // Progress shows only while data is null; null data also empties the routes and the
        // stations.
        binding.progress.setVisible(data == null)
        routeAdapter.setRoutes(data?.routes ?: emptyList())
        // Plain data clears the stations. Otherwise the first route's stations are used, and an
        // empty route list gives no stations.
        if (data != null && data.plain) {
            setStations(emptyList())
            routeAdapter.setPlain(true)
        } else {
            val route = data?.routes?.firstOrNull()
            setStations(route?.stations ?: emptyList())
            routeAdapter.setPlain(false)
        }
    }

    /**
     * Keeps the station list always expanded and clickable. It gives the line view the station ids
     * in the same order, so [s1, s2] becomes [s1.id, s2.id].
     */
    private fun setStations(stations: List<Station2>) {
        binding.apply {
            routeStationsRecycler.setCollapsible(false)
            routeStationsRecycler.setAllClickEnabled(true)
            routeStationsRecycler.setStations(stations)
            routeLineView.stationIds = stations.map { it.id }
        }
    }

}
