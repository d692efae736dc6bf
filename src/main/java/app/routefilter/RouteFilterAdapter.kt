/*
 * Lists search-result routes, each row showing the route name and a vehicle-type icon; tapping a
 * row passes that route to the listener set through setOnRouteClickListener.
 */
package app.routefilter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MapsFilterSearchItemBinding
import style.ColorMapper
import app.route.Route2

class RouteFilterAdapter : RecyclerView.Adapter<RouteFilterAdapter.RouteFilterViewHolder>() {

    private var onRouteClickListener: ((route: Route2) -> Unit)? = null
    private var routes: List<Route2> = emptyList()

    private val colorMapper = ColorMapper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteFilterViewHolder {
        val binding = MapsFilterSearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RouteFilterViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return routes.size
    }

    override fun onBindViewHolder(holder: RouteFilterViewHolder, position: Int) {
        val route = routes[position]
        with(holder.binding) {
            routeLabel.text = route.name
            routeIcon.setImageResource(colorMapper.getIconRes(route.vehicleType))
            // The listener is reattached on every bind so a recycled row reports the route it
            // currently shows; a tap does nothing while no listener is set.
            root.setOnClickListener { onItemClicked(route, it) }
        }
    }

    private fun onItemClicked(route: Route2, view: View) {
        onRouteClickListener?.invoke(route)
    }

    fun setOnRouteClickListener(listener: ((route: Route2) -> Unit)?) {
        onRouteClickListener = listener
    }

    /**
     * Only swaps the backing list and makes no notify call, so the displayed rows follow the new
     * list only after the adapter is notified.
     */
    fun setRoutes(routes: List<Route2>) {
        this.routes = routes
    }

    class RouteFilterViewHolder(val binding: MapsFilterSearchItemBinding) : RecyclerView.ViewHolder(binding.root)
}
