package routeadapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.setVisible
import app.route.Route2
import app.ui.binding.MapsRouteListItemBinding

/**
 * The route panel's routes: plate and start-end title per route. In plain mode (several routes to
 * choose from) rows are clickable and report their position.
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RouteViewHolder(MapsRouteListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = routes.size

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        val route = routes[position]
        with(holder.binding) {
            vehicleView.bind(route.name, route.vehicleTypeId, route.color)
            titleLabel.text = route.startEndTitle
            divider.setVisible(position < routes.size - 1)
            root.isClickable = plain
            root.setOnClickListener { if (plain) routeSelectListener?.invoke(holder.bindingAdapterPosition) }
        }
    }

    class RouteViewHolder(val binding: MapsRouteListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
