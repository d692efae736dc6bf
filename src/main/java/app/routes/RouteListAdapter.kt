/*
 * Shows a list of Route2 items in a RecyclerView, where each row carries the route name, end
 * station, an icon picked by route type and an activated state that follows the route's isSelected
 * flag. The owner supplies the list through setRoutes and a click callback through
 * setOnRouteClickListener, and a row click hands that row's Route2 back to the callback, so the
 * caller decides what selection means.
 */
package app.routes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SubscriptionRoutesItemBinding
import app.route.Route2
import style.ColorMapper

class RouteListAdapter : RecyclerView.Adapter<RouteListAdapter.RouteViewHolder>() {

    private var onRouteClickListener: ((Route2) -> Unit)? = null
    /**
     * Replaced as a whole by setRoutes; getItemCount and onBindViewHolder both index into it, so
     * bound positions must stay below its size.
     */
    private var routes = listOf<Route2>()

    fun setOnRouteClickListener(listener: ((Route2) -> Unit)?) {
        onRouteClickListener = listener
    }

    fun setRoutes(routes: List<Route2>) {
        this.routes = routes
    }

    /**
     * Sets the activated state on the row and both labels together, so backgrounds or text colours
     * that depend on that state can show the selection.
     */
    private fun setRouteSelected(holder: RouteViewHolder, selected: Boolean) {
        holder.binding.root.isActivated = selected
        holder.binding.routeLabel.isActivated = selected
        holder.binding.endStationLabel.isActivated = selected
    }

    private val routeIconMapper = ColorMapper()

    class RouteViewHolder(val binding: SubscriptionRoutesItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SubscriptionRoutesItemBinding.inflate(inflater, parent, false)
        return RouteViewHolder(binding)
    }

    override fun getItemCount() = routes.size

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        val route = routes[position]
        holder.binding.routeLabel.text = route.name
        holder.binding.endStationLabel.text = route.endStation
        holder.binding.routeIcon.setImageResource(routeIconMapper.getIconRes(route.type))
        // Set again on every bind because views are recycled, so the closure captures this
        // position's route; the listener is read at click time, so one set after binding still
        // receives clicks.
        holder.binding.root.setOnClickListener {
            onRouteClickListener?.invoke(route)
        }
        // Written with both true and false, so a recycled row never keeps the activated look of
        // the route it showed before.
        setRouteSelected(holder, route.isSelected)
    }

}
