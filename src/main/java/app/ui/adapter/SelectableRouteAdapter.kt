/*
 * Lists Route2 entries by label in a RecyclerView, marks selected routes as activated, and passes
 * the route of a tapped row to onRouteClickListener.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.route.Route2
import app.ui.binding.MapsVehicleSubNameItemBinding

class SelectableRouteAdapter : RecyclerView.Adapter<SelectableRouteAdapter.SelectableRouteViewHolder>() {
	var routes = listOf<Route2>()
	var onRouteClickListener: ((Route2) -> Unit)? = null

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
		SelectableRouteViewHolder(MapsVehicleSubNameItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

	override fun getItemCount() = routes.size

	override fun onBindViewHolder(holder: SelectableRouteViewHolder, position: Int) {
		val route = routes[position]
		val binding = holder.binding
		binding.subNameLabel.text = route.label
		// The activated state is set again on every bind, so a reused row never keeps another
		// route's selection.
		binding.subNameLabel.isActivated = route.isSelected
		// The listener is looked up when the row is tapped, not when it is bound, so setting it
		// later still takes effect.
		binding.root.setOnClickListener { onRouteClicked(route, it) }
	}

	class SelectableRouteViewHolder(val binding: MapsVehicleSubNameItemBinding) :
		RecyclerView.ViewHolder(binding.root)

	private fun onRouteClicked(route: Route2, view: View) {
		onRouteClickListener?.invoke(route)
	}
}
