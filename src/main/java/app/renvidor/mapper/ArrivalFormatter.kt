/*
 * Turns arrival models into display items whose title and optional subtitle say when a vehicle
 * comes: a comment, an arriving text, a minute count, a clock time, or a tomorrow or weekday label
 * with the time. formatArrival and formatCompactArrival pick the label, and createItem copies the
 * vehicle, station, plate and accessibility fields. summarize formats a list and folds it into one
 * item.
 */
package app.renvidor.mapper

import android.text.format.DateUtils
import items.Arrival2
import app.common.ResourceProvider
import app.common.formatTime
import app.common.formatWeekday
import app.common.isTomorrow
import java.util.Date
import ru.lorririx.volga.model.Arrival
import ru.datapax.izhevsk.R

class ArrivalFormatter(private val rm: ResourceProvider) {

    /**
     * Resolved once when the formatter is built and lower-cased for use as a title.
     */
    private val tomorrowLabel = rm.getString(R.string.tomorrow).lowercase()

    fun summarize(arrivals: List<Arrival>): Arrival2? {
        val sorted = arrivals.mapNotNull { formatArrival(it) }
        return buildSummary(sorted)
    }

    fun formatArrival(arrival: Arrival?): Arrival2? = when {
        arrival == null -> null
        else -> {
            val time = arrival.time ?: Date()
            // Whole minutes until arrival; the division truncates toward zero, so 90 s ahead gives
            // 1 and 40 s ahead gives 0.
            val deltaMinutes = (time.time - System.currentTimeMillis()) / 60000
            when {
                // A non-empty comment takes priority over every time-based label.
                arrival.comment.isNotEmpty() -> createItem(arrival, arrival.comment)
                // A missing time gives an empty title; the Date() fallback above only keeps the
                // delta computable.
                arrival.time == null -> createItem(arrival, "")
                // Zero or negative minutes, such as 40 s ahead or an arrival already past, show
                // the arriving text.
                deltaMinutes <= 0 -> createItem(arrival, rm.getString(R.string.arriving))
                deltaMinutes <= 30 -> createItem(arrival, rm.getStringFormatted(R.string.minutes_compact_format, deltaMinutes))
                DateUtils.isToday(time.time) -> createItem(arrival, time.formatTime())
                time.isTomorrow() -> createItem(arrival, tomorrowLabel, time.formatTime())
                else -> createItem(arrival, time.formatWeekday(), time.formatTime())
            }
        }
    }

    fun formatCompactArrival(arrival: Arrival?): Arrival2? = when {
        arrival == null -> null
        else -> {
            val time = arrival.time ?: Date()
            val deltaMinutes = (time.time - System.currentTimeMillis()) / 60000
            when {
                arrival.time == null -> createItem(arrival, "")
                // There is no arriving case here, so a past time yields a negative count such as
                // -3.
                deltaMinutes <= 30 -> createItem(arrival, rm.getStringFormatted(R.string.minutes_compact_format, deltaMinutes))
                else -> createItem(arrival, time.formatTime())
            }
        }
    }

    private fun createItem(arrival: Arrival, title: String, subtitle: String? = null) = Arrival2(
            arrival.vehicleId,
            arrival.stationId,
            arrival.licenseNumber,
            title,
            subtitle,
            arrival.disabledSupport
    )

    // The first arrival keeps its data; its subtitle lists at most two labels of it and the following arrivals
    private fun buildSummary(list: List<Arrival2>): Arrival2? {
        val master = list.firstOrNull() ?: return null
        val items = mutableListOf(master.subtitle)
        items.addAll(list.drop(1).map { it.subtitle ?: it.title })
        // Nulls are removed before the first two entries are kept and joined with the default ", "
        // separator: a null master subtitle followed by items labelled "5 min" and "12:30" gives
        // "5 min, 12:30".
        return Arrival2(master.vehicleId, master.stationId, master.licenseNumber, master.title, items.filterNotNull().filterIndexed { ind, _ -> ind < 2 }.joinToString { it }, master.disabledSupport)
    }
}
