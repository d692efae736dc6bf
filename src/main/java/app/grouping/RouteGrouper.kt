/*
 * Turns flat route data into display groups: routes are bucketed by location id in ascending
 * order, then by name and vehicle type, each bucket becoming one BlindSchedule whose entries are
 * sorted by route number within that location.
 */
package app.grouping

import app.model.BlindSchedule
import ru.lorririx.volga.model.Location
import ru.lorririx.volga.model.Route

class RouteGrouper {

    fun groupRoutes(routes: List<Route>, locations: List<Location>): List<BlindSchedule> {
        // Duplicate location ids keep the last name seen; routes whose location is absent get a
        // null address.
        val locationsById = locations.map { it.id to it.name }.toMap()
        return routes
                .groupBy { it.locationId }
                .toSortedMap()
                .mapValues { it.value.groupBy { route -> route.name to route.vehicleTypeId } }
                .map { grouped ->
                    grouped.value.map { groupedOuter ->
                        buildRouteGroup(groupedOuter, locationsById[grouped.key])
                    }.sortedWith(RouteNameComparator())
                }
                .flatten()
    }

    private fun buildRouteGroup(entry: Map.Entry<Pair<String, Int>, List<Route>>, address: String?): BlindSchedule {
        return BlindSchedule(
                name = entry.key.first,
                title = entry.value.firstOrNull()?.title ?: "",
                address = address,
                vehicleType = entry.key.second,
                ids = entry.value.map { it.id }
        )
    }

    // Orders groups by the digits contained in their names
    private class RouteNameComparator : Comparator<BlindSchedule> {
        override fun compare(left: BlindSchedule, right: BlindSchedule): Int {
            val matcher = Regex("\\D+")
            val leftNumber = matcher.replace(left.name, "").toIntOrNull()
            val rightNumber = matcher.replace(right.name, "").toIntOrNull()
            // Names with no digits give null, which compareValues puts first, so "N" precedes
            // "12a" (read as 12); equal numbers return 0, so the stable sort keeps their grouping
            // order.
            return compareValues(leftNumber, rightNumber)
        }
    }
}
