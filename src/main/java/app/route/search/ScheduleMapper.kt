package app.route.search

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import app.map2.ScheduleViewData
import ru.lorririx.volga.model.Schedule
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Turns a station's timetables (departures as minutes after midnight) into hour rows: "07" with
 * "05 25 45". On the day the timetable is for, an hour whose departures have all passed is not
 * enabled; a day already past has no enabled hour.
 */
class ScheduleMapper @Inject constructor() {

    fun mapSchedules(schedules: List<Schedule>, date: Date): List<ScheduleViewData> =
        map(schedules, date, false)

    /**
     * With markNext, the first departure still ahead (today only) is set in bold.
     */
    fun map(schedules: List<Schedule>, date: Date, markNext: Boolean): List<ScheduleViewData> {
        val now = minutesNow(date)
        return schedules.map { schedule ->
            val departures = schedule.timeTable.sorted()
            val next = departures.firstOrNull { it >= now }
            val hours = departures
                .groupBy { it / 60 }
                .map { (hour, minutes) ->
                    ScheduleViewData.Hour(
                        hourSpan = SpannableString(String.format(Locale.ROOT, "%02d", hour % 24)),
                        isEnabled = minutes.last() >= now,
                        minutesSpan = minutesSpan(minutes, if (markNext) next else null)
                    )
                }
            ScheduleViewData(schedule.routeId, hours)
        }
    }

    private fun minutesSpan(minutes: List<Int>, marked: Int?): SpannableString {
        val text = StringBuilder()
        var markStart = -1
        minutes.forEach { minute ->
            if (text.isNotEmpty()) text.append(' ')
            if (minute == marked && markStart < 0) markStart = text.length
            text.append(String.format(Locale.ROOT, "%02d", minute % 60))
        }
        val span = SpannableString(text)
        if (markStart >= 0) {
            span.setSpan(StyleSpan(Typeface.BOLD), markStart, markStart + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    /**
     * Minutes after midnight that count as "now" for the timetable's day: 0 for a later day, past
     * every departure for an earlier one.
     */
    private fun minutesNow(date: Date): Int {
        val today = startOfDay(Date())
        val day = startOfDay(date)
        return when {
            day.after(today) -> 0
            day.before(today) -> Int.MAX_VALUE
            else -> Calendar.getInstance().let { it.get(Calendar.HOUR_OF_DAY) * 60 + it.get(Calendar.MINUTE) }
        }
    }

    private fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time
}
