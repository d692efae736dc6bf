/*
 * Shows the chosen routes as plates coloured by vehicle type, each with a close button that hands
 * its route to the listener set through setOnRouteClickListener.
 */
package app.routefilter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MapsFilterPlatesItemBinding
import style.ColorMapper
import app.route.Route2

class RouteListAdapter : RecyclerView.Adapter<RouteListAdapter.RouteViewHolder>() {

    private var routes: List<Route2> = emptyList()
    private var onRouteClickListener: ((route: Route2) -> Unit)? = null

    private val colorMapper = ColorMapper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteViewHolder {
        val binding = MapsFilterPlatesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RouteViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return routes.size
    }

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        val context = holder.itemView.context
        val route = routes[position]
        // One colour state list tints both the body and the tail view, so the two parts of a plate
        // always share the route's vehicle-type colour.
        val colorList = ContextCompat.getColorStateList(context, colorMapper.getColorRes(route.vehicleType))
        with(holder.binding) {
            routeLabel.text = route.name
            bodyView.backgroundTintList = colorList
            tailView.backgroundTintList = colorList
            // Only the close button reacts to taps; it is rebound on every bind so a recycled
            // plate reports the route it currently shows.
            closeBtn.setOnClickListener { onItemClicked(route, it) }
        }
    }

    private fun onItemClicked(route: Route2, view: View) {
        onRouteClickListener?.invoke(route)
    }

    fun setOnRouteClickListener(listener: ((route: Route2) -> Unit)?) {
        onRouteClickListener = listener
    }

    /**
     * Replaces the list without a notify call, so the plates change only once the adapter is
     * notified.
     */
    fun setRoutes(routes: List<Route2>) {
        this.routes = routes
    }


    class RouteViewHolder(val binding: MapsFilterPlatesItemBinding) : RecyclerView.ViewHolder(binding.root)

}
