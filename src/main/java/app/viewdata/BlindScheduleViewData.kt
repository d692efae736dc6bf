/*
 * Holds a station and its chosen schedule. Because routes sits outside the constructor, equals and
 * copy ignore it.
 */
package app.viewdata

import app.map2.ScheduleViewData
import items.Station2
import app.route.Route2

data class BlindScheduleViewData(val station: Station2, var selectedSchedule: ScheduleViewData? = null) {
	var routes: List<Route2>? = null
}
