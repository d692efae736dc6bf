/*
 * Helpers for durations and calendar days. formatDuration writes a millisecond span with the
 * compact unit strings from ResourceProvider, and the other helpers work on local calendar days.
 */
package app.common

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import ru.datapax.izhevsk.R

object TimeUtils {

    fun formatDuration(rm: ResourceProvider, durationMs: Long): String {
        val days = TimeUnit.MILLISECONDS.toDays(durationMs).toInt()
        val hours = TimeUnit.MILLISECONDS.toHours(durationMs) - days * 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMs) - hours * 60
        val daysStr = "$days ${rm.getString(R.string.days_compact)}"
        val hoursStr = "$hours ${rm.getString(R.string.hours_compact)}"
        val minutesStr = "$minutes ${rm.getString(R.string.minutes_compact)}"

        // When there are whole days, only the days are shown: 26 hours gives days 1 and shows just
        // 1 with the day unit. 90 minutes gives hours 1 and minutes 30 and shows both. Exactly 60
        // minutes leaves a trailing space after the hours part.
        return when {
            days > 0 -> daysStr
            hours > 0 -> "$hoursStr ${if (minutes > 0) minutesStr else ""}"
            else -> minutesStr
        }
    }

    fun startOfToday(): Date {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Midnight at the start of the current day in the default time zone.
        return calendar.time
    }

    fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }
}
