/*
 * Display data for one route's schedule: each Hour pairs styled hour text with optional minutes.
 */
package app.map2

import android.text.Spannable

data class ScheduleViewData(
    val routeId: Long,
    val hours: List<Hour> = emptyList()
) {
    data class Hour(
        val hourSpan: Spannable,
        val isEnabled: Boolean,
        var minutesSpan: Spannable?)
}
