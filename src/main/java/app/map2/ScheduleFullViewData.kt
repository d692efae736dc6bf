/*
 * Holds a station's schedules; the active one is the first selected BlindRoute, or null when
 * schedules is unset or nothing is selected.
 */
package app.map2

import app.route.BlindRoute
import app.route.Route2

data class ScheduleFullViewData(
    val station: Station2,
    var selectedSchedule: ScheduleViewData? = null
) {
    var schedules: List<BlindRoute>? = null

    fun getActiveRoutes(): List<Route2>? = findActiveSchedule()?.routes

    fun findActiveSchedule(): BlindRoute? {
        return schedules?.firstOrNull { it.isSelected }
    }
}
