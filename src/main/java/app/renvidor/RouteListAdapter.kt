/*
 * Shows routes as a RecyclerView list, each row with the route name and a formatted last-station
 * label, and forwards row taps to onRouteClickListener.
 */
package app.renvidor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.route.Route2 as RouteViewData
import app.ui.binding.RenviDorItemBinding
import ru.datapax.izhevsk.R

class RouteListAdapter : RecyclerView.Adapter<RouteListAdapter.RouteViewHolder>() {

    var onRouteClickListener: ((RouteViewData) -> Unit)? = null

    /**
     * Assigning this does not notify the adapter, so the rows update only when the caller triggers
     * a refresh.
     */
    var routes: List<RouteViewData> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteViewHolder {
        val binding = RenviDorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RouteViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        val context = holder.itemView.context
        val route = routes[position]
        holder.binding.routeNameLabel.text = route.name
        holder.binding.lastStationLabel.text = context.getString(R.string.blind_routes_station_label, route.lastStationName)

        // The click listener is replaced on each bind, so a recycled row reports the route it now
        // shows.
        holder.binding.root.setOnClickListener { notifyRouteClicked(route, it) }
    }

    override fun getItemCount(): Int = routes.size

    private fun notifyRouteClicked(route: RouteViewData, view: View) {
        // A tap does nothing while no listener is set.
        onRouteClickListener?.invoke(route)
    }

    class RouteViewHolder(
        val binding: RenviDorItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
