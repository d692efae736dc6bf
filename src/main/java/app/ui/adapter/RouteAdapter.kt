/*
 * Lists BlindRoute entries as vehicle plates in a RecyclerView and passes the route of a tapped
 * row to onRouteClickListener.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.route.BlindRoute
import app.ui.binding.MapsVehiclePlateItemBinding

class RouteAdapter : RecyclerView.Adapter<RouteAdapter.RouteViewHolder>() {
	var routes: List<BlindRoute> = emptyList()
	var onRouteClickListener: ((BlindRoute) -> Unit)? = null

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
		RouteViewHolder(MapsVehiclePlateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

	override fun getItemCount() = routes.size

	override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
		val route = routes[position]
		val binding = holder.binding
		binding.vehicleView.bindVehicle(route.name, route.vehicleType, route.ids)
		// Disabled routes are dimmed to 35% opacity rather than hidden, and they still get the
		// click handler below.
		binding.vehicleView.alpha = if (route.isEnabled) 1f else .35f
		// The listener is read at click time, so it can be set or replaced after binding, and a
		// tap does nothing while it is null.
		binding.root.setOnClickListener { onRouteClicked(route, it) }
	}

	class RouteViewHolder(val binding: MapsVehiclePlateItemBinding): RecyclerView.ViewHolder(binding.root)

	private fun onRouteClicked(route: BlindRoute, view: View) {
		onRouteClickListener?.invoke(route)
	}
}
