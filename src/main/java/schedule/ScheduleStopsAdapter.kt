/*
 * Binds each Route2 to a vehicle plate and reports plate taps through an optional listener.
 * setItems only swaps the list and sends no change notification, so the caller has to notify the
 * adapter afterwards for the plates to redraw.
 */
package schedule

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.route.Route2
import app.ui.binding.MapsVehiclePlateItemBinding

/**
 * The blind timetable's route plates; the selected route is shown in full, the others dimmed.
 */
class ScheduleStopsAdapter : RecyclerView.Adapter<ScheduleStopsAdapter.RouteViewHolder>() {

    /**
     * The list can only be set from outside through setItems, where null becomes an empty list, so
     * getItemCount is then 0.
     */
    var routes: List<Route2> = emptyList()
        private set

    private var onRouteClickListener: ((Route2) -> Unit)? = null

    fun setItems(routes: List<Route2>?) {
        this.routes = routes ?: emptyList()
    }

    fun setOnRouteClickListener(listener: ((Route2) -> Unit)?) {
        onRouteClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RouteViewHolder(MapsVehiclePlateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = routes.size

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        val route = routes[position]
        with(holder.binding) {
            vehicleView.bind(route.name, route.vehicleTypeId, route.color)
            vehicleView.isActivated = route.isSelected
            vehicleView.alpha = if (route.isSelected) 1f else .35f
            // The listener is read when the tap happens, not when the row is bound, so a listener
            // set after binding still gets taps; the route passed is the one bound to this row.
            root.setOnClickListener { onRouteClickListener?.invoke(route) }
        }
    }

    class RouteViewHolder(val binding: MapsVehiclePlateItemBinding) : RecyclerView.ViewHolder(binding.root)
}
