/*
 * Turns a date into bold text showing the day, full month name, year and 24-hour time in the
 * device locale. A null date gives null.
 */
package app.rides

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateFormatter {
    fun formatDate(date: Date?): Spannable? {
        val currentDate = date ?: return null
        val s = SimpleDateFormat("d MMMM yyyy, HH:mm", Locale.getDefault()).format(currentDate)
        val spannable = SpannableString(s)
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
}
