/*
 * Binds each Route2 to a vehicle plate row (name, vehicle type, colour) and passes a tap on a
 * plate to the one click listener. setRoutes sends no change notification, so the caller refreshes
 * the adapter after calling it.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.route.Route2
import app.ui.binding.MapsVehiclePlateItemBinding

/** The strip of routes chosen for a subscription, one plate each. */
class SelectedRoutesAdapter : RecyclerView.Adapter<SelectedRoutesAdapter.RouteViewHolder>() {

    private var routes: List<Route2> = emptyList()
    private var onRouteClickListener: ((Route2) -> Unit)? = null

    fun setRoutes(routes: List<Route2>) {
        this.routes = routes
    }

    fun setOnRouteClickListener(listener: ((Route2) -> Unit)?) {
        onRouteClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RouteViewHolder(MapsVehiclePlateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = routes.size

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        val route = routes[position]
        holder.binding.vehicleView.bind(route.name, route.vehicleTypeId, route.color)
        // The listener is read at tap time, so one set after binding still applies; with none set,
        // the tap does nothing.
        holder.binding.root.setOnClickListener { onRouteClickListener?.invoke(route) }
    }

    class RouteViewHolder(val binding: MapsVehiclePlateItemBinding) : RecyclerView.ViewHolder(binding.root)
}
