/*
 * Describes a selected vehicle: its identity, route, speed, position and an optional station. Only
 * point has no default, and routePath and route can be reassigned after construction.
 */
package app.map2

import app.route.Route2 as Route
import com.yandex.mapkit.geometry.Point
import ru.lorririx.volga.model.PathPoint

data class SelectVehicleViewData(
    val id: String = "",
    val type: Int = 0,
    val routeId: Long = 0,
    val routeName: String = "",
    val regNumber: String = "",
    val speed: Int = 0,
    val point: Point,
    val station: Station2? = null,
    val disabledSupport: Boolean = false,
    var routePath: Map<Long, List<PathPoint>> = mapOf(),
    var route: Route? = null
)
