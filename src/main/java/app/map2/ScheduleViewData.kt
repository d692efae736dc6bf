package app.map2

import android.text.Spannable

data class ScheduleViewData(
    val routeId: Long,
    val list: List<Hour> = emptyList()
) {
    data class Hour(
        val hourSpan: Spannable,
        val enabled: Boolean,
        var minutesSpan: Spannable?)
}
