/*
 * Tests the date, duration and price formatters with the application context, so the Russian
 * resource strings are used. Dates are built relative to the current day, so the checks hold
 * whenever the tests run.
 */
package app.common

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The date, duration and price rules the screens show times and amounts with. */
@RunWith(RobolectricTestRunner::class)
class FormatsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Adds whole calendar days to the current moment and keeps the time of day.
     */
    private fun daysFromNow(days: Int): Date = Calendar.getInstance().apply { add(Calendar.DATE, days) }.time

    @Test
    fun relativeDateNamesTodayYesterdayAndTomorrowElseTheDate() {
        val today = daysFromNow(0)
        // Today's date is shown as a prefix followed by the day and month.
        assertEquals("Сегодня, " + today.formatDayMonth(), today.formatRelativeDateTime(context).toString())
        assertEquals("Вчера", daysFromNow(-1).formatRelativeOrDate(context))
        assertEquals("Завтра", daysFromNow(1).formatRelativeOrDate(context))
        // set(year, month, day) keeps the current time of day, and only the date is checked.
        val march3 = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 3) }.time
        assertEquals("3 марта", march3.formatRelativeOrDate(context))
        assertEquals("2026-03-03", march3.formatIsoDate())
        // A null date is formatted as an empty string.
        assertEquals("", (null as Date?).formatLongDate())
    }

    @Test
    fun durationShowsHoursAndMinutesUnderADayAndWholeDaysAbove() {
        val rm = ResourceProvider(context)
        // 90 minutes gives 1 hour and 30 minutes.
        assertEquals("1 ч 30 мин", TimeUtils.formatDuration(rm, 90 * 60_000L))
        assertEquals("45 мин", TimeUtils.formatDuration(rm, 45 * 60_000L))
        // 25 hours gives whole days only, and the remaining hour is dropped.
        assertEquals("1 дн.", TimeUtils.formatDuration(rm, 25 * 3_600_000L))
    }

    @Test
    fun pricesAreWholeRoubles() {
        // Whole amounts are followed by a space and the rouble sign.
        assertEquals("120 ₽", formatPrice(120))
        // The bold span has the same text as formatPrice.
        assertEquals("35 ₽", 35.toPriceBoldSpan().toString())
    }
}
