package app.route

/**
 * A group of routes with one name and vehicle type (built by RouteMapper.buildRouteGroups);
 * expanded when the group holds routes with sub-names.
 */
data class BlindRoute(
    val id: Long,
    val name: String,
    val vehicleType: Int,
    val routes: List<Route2>,
    val expanded: Boolean
) {
    var isSelected: Boolean = false

    /** No caller turns a group off, so every group shows as enabled. */
    val isEnabled: Boolean = true

    // Names the schedule and plate views read.
    val isActive: Boolean get() = isSelected
    val hasSubNames: Boolean get() = expanded
    val ids: List<Long> get() = routes.map { it.id }
}
