/*
 * Supplies StickyHeaderDecoration with date headers read from a DateSource. A position has a
 * header when it has a date, and the header text is that date passed through formatRelativeOrDate.
 * A position starts a section when its calendar day differs from the previous position's day. Both
 * calendars are reused across calls.
 */
package app.decoration

import android.content.Context

import app.common.TimeUtils
import app.common.formatRelativeOrDate

import java.util.Calendar
import java.util.Date

class DateHeaderProvider(
    private val context: Context,
    private val dateSource: DateSource
) : StickyHeaderDecoration.HeaderProvider {
    private val currentCalendar = Calendar.getInstance()
    private val previousCalendar = Calendar.getInstance()

    override fun getHeaderText(position: Int): String = dateSource.getDate(position)
        .formatRelativeOrDate(context)

    override fun hasHeader(position: Int): Boolean = dateSource.getDate(position) != null

    override fun isSectionStart(position: Int): Boolean {
        dateSource.getDate(position)?.run {
            currentCalendar.timeInMillis = time
            // When the previous position gives no date, epoch 0 is compared instead, so the first
            // dated item normally starts a section.
            previousCalendar.timeInMillis = dateSource.getDate(position - 1)?.time ?: 0
            return !TimeUtils.isSameDay(currentCalendar, previousCalendar)
        }

        return false
    }

    interface DateSource {
        fun getDate(position: Int): Date?
    }
}
