/*
 * RecyclerView adapter listing Route2 items: each row's vehicle view is filled from the route and
 * its selected station arrival, and taps are forwarded to the onRouteClick callback.
 */
package app.routes2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.route.Route2
import app.ui.binding.MapsStationVehicleItemBinding

class RouteListAdapter : RecyclerView.Adapter<RouteListAdapter.RouteViewHolder>() {

    var onRouteClick: ((Route2) -> Unit)? = null
    /**
     * The count, the ids and each bind read this list by index, so it must match what the
     * RecyclerView was last told about.
     */
    var routes: List<Route2> = listOf()

    class RouteViewHolder(val binding: MapsStationVehicleItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteViewHolder {
        val binding = MapsStationVehicleItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        return RouteViewHolder(binding)
    }

    override fun getItemCount() = routes.size

    override fun getItemId(position: Int): Long {
        return routes[position].id
    }

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        val item = routes[position]
        with(holder.binding.vehicleView) {
            bind(item.name, item.vehicleTypeId, item.selectedStationArrival?.licenseNumber ?: "", item.color, false, item.hasSubscription, item.selectedStationArrival)
        }
        // The listener captures the item bound at this position; with no callback set, taps do
        // nothing.
        holder.itemView.setOnClickListener { onRouteClick?.invoke(item) }
    }
}
