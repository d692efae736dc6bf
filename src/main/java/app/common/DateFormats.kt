/*
 * Formats nullable dates as Russian-locale text and labels days relative to the device clock. Each
 * formatter goes through formatDate, which turns a null date into an empty string. The span
 * builders combine those strings with a today, yesterday or tomorrow label from relativeDayName.
 * Day matching compares year and day-of-year in the default time zone.
 */
package app.common

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.datapax.izhevsk.R

fun Date?.formatDate(dateFormat: String): String {
    // A new SimpleDateFormat is built on each call, so month and weekday names come out in Russian
    // whatever the device locale is.
    return if (this != null) SimpleDateFormat(dateFormat, Locale("RU")).format(this) else ""
}

fun Date?.formatLongDate(): String = formatDate("d MMMM yyyy")

fun Date?.formatWeekday(): String = formatDate("EEEE")

fun Date?.formatTime(): String = formatDate("HH:mm")

fun Date?.formatDayMonth(): String = formatDate("d MMMM")

fun Date?.formatMonthName(): String = formatDate("LLLL")

fun Date?.formatIsoDate(): String = formatDate("yyyy-MM-dd")

fun Date?.isTomorrow(): Boolean {
    if (this == null) return false
    val date = Calendar.getInstance()
    date.time = this
    val tomorrow = Calendar.getInstance().also { it.add(Calendar.DATE, 1) }
    // The year must match too: on 31 December, tomorrow is day 1 of the next year, and day 1 of
    // the current year must not count.
    return date[Calendar.YEAR] == tomorrow[Calendar.YEAR] && date[Calendar.DAY_OF_YEAR] == tomorrow[Calendar.DAY_OF_YEAR]
}

fun Date?.formatDateTimeSpan(context: Context): Spannable {
    if (this == null) return SpannableString("")
    return TextFormatter.join(formatRelativeOrDate(context), this.formatTime(), ", ")
}

fun Date?.formatRelativeDateTime(context: Context): Spannable {
    if (this == null) return SpannableString("")
    val dayName = relativeDayName(context)
    val name = if (dayName != null) "$dayName, " else ""
    return TextFormatter.wrap(name, formatDayMonth(), "")
}

fun Date?.formatRelativeOrDate(context: Context): String {
    val dayName = relativeDayName(context)
    // Dates beyond yesterday and tomorrow fall back to day and month; a date two days ahead, for
    // example, gets its day number and month name.
    return dayName ?: formatDayMonth()
}

private fun Date?.relativeDayName(context: Context): String? {
    // A null date yields an empty string rather than null, so formatRelativeOrDate returns that
    // empty string instead of falling back to formatDayMonth.
    if (this == null) return ""
    val date = Calendar.getInstance()
    date.time = this
    val today = Calendar.getInstance()
    val yesterday = Calendar.getInstance().also { it.add(Calendar.DATE, -1) }
    val tomorrow = Calendar.getInstance().also { it.add(Calendar.DATE, 1) }
    return when {
        date[Calendar.YEAR] == today[Calendar.YEAR] && date[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR] ->
            context.getString(R.string.today)
        date[Calendar.YEAR] == yesterday[Calendar.YEAR] && date[Calendar.DAY_OF_YEAR] == yesterday[Calendar.DAY_OF_YEAR] ->
            context.getString(R.string.yesterday)
        date[Calendar.YEAR] == tomorrow[Calendar.YEAR] && date[Calendar.DAY_OF_YEAR] == tomorrow[Calendar.DAY_OF_YEAR] ->
            context.getString(R.string.tomorrow)
        else -> null
    }
}
