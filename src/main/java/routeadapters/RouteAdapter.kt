package routeadapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.setVisible
import app.route.Route2
import app.ui.binding.MapsRouteListItemBinding

/**
 * The routes of the map's route panel (MapsRouteView): one row per route with its plate and its
 * first and last stations. In plain mode (several routes to choose from) a tap on a row reports
 * its position.
 */
class RouteAdapter : RecyclerView.Adapter<RouteAdapter.RouteViewHolder>() {

    var routeSelectListener: ((Int) -> Unit)? = null

    private var routes: List<Route2> = emptyList()
    private var plain = false

    fun setRoutes(routes: List<Route2>) {
        this.routes = routes
        notifyDataSetChanged()
    }

    fun setPlain(plain: Boolean) {
        this.plain = plain
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteViewHolder =
        RouteViewHolder(MapsRouteListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = routes.size

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        val route = routes[position]
        with(holder.binding) {
            vehicleView.bind(route.name, route.vehicleTypeId, route.color)
            titleLabel.text = route.startEndTitle
            divider.setVisible(position < routes.size - 1)
            if (plain) {
                root.setOnClickListener { routeSelectListener?.invoke(holder.bindingAdapterPosition) }
            } else {
                root.setOnClickListener(null)
            }
            root.isClickable = plain
        }
    }

    class RouteViewHolder(val binding: MapsRouteListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
