/*
 * Turns Ticket models into TicketViewData for display. The injected ResourceProvider goes only to
 * the price formatter, and the other formatters are built once here and reused for every ticket.
 * toViewData reads fields through safe calls on zone, route, vehicle and carrier, so a missing
 * part yields null or an empty string. toViewDataList applies it to each ticket in turn.
 */
package app.ticket

import android.util.Patterns
import app.common.ResourceProvider
import app.rides.DateFormatter
import app.rides.PriceFormatter
import app.rides.RouteFormatter
import style.ColorMapper
import ru.lorririx.volga.model.Ticket
import javax.inject.Inject

class TicketViewMapper @Inject constructor(
    rm: ResourceProvider
) {
    private val priceFormatter = PriceFormatter(rm)
    private val routeNameFormatter = RouteFormatter()
    private val dateFormatter = DateFormatter()
    private val vehicleTypeMapper = ColorMapper()

    /**
     * With no vehicle, vehicleTypeNameRes is null even though vehicleType can still come from the
     * route, and merchantName becomes an empty string rather than null.
     */
    fun toViewData(ticket: Ticket): TicketViewData {
        val url = ticket.receiptUrl
        return TicketViewData(
            uuid = ticket.uuid,
            startStation = ticket.zone?.startStation,
            endStation = ticket.zone?.endStation,
            routeNumber = ticket.route?.name ?: "",
            // vehicle's own type, else the route's, else 2
            vehicleType = (ticket.vehicle?.type ?: ticket.route?.vehicleTypeId) ?: 2,
            vehicleTypeNameRes = ticket.vehicle?.run { vehicleTypeMapper.toVehicleTypeNameRes(type) },
            routeNameSpan = routeNameFormatter.formatRoute(ticket.route),
            routeTitle = ticket.route?.title,
            priceSpan = priceFormatter.format(ticket.prices),
            carrier = ticket.vehicle?.carrier?.name ?: "",
            merchantName = ticket.vehicle?.carrier?.merchantName ?: "",
            regNumber = ticket.vehicle?.licenseNumber ?: "",
            time = ticket.time,
            dateSpan = dateFormatter.formatDate(ticket.time),
            expirationDateSpan = dateFormatter.formatDate(ticket.expireTime),
            colorHex = ticket.route?.colorHex,
            taxNumber = ticket.vehicle?.carrier?.taxNumber,
            // only well-formed web URLs are kept as receipt links
            receiptUrl = url?.takeIf { Patterns.WEB_URL.matcher(it).matches() }
        )
    }

    /**
     * Output keeps the input order, and an empty list gives an empty list.
     */
    fun toViewDataList(tickets: List<Ticket>): List<TicketViewData> =
        tickets.map(::toViewData)
}
