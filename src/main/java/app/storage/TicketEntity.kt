/*
 * Flattens a Ticket into one Room row. The route's name, title and colour become plain columns,
 * while the stations and vehicle are embedded under column prefixes. Prices are not stored here;
 * TicketWithPriceEntity pairs this row with its PriceEntity rows.
 */
package app.storage

import androidx.room.Embedded
import androidx.room.Entity
import java.util.Date
import ru.lorririx.volga.model.Station
import ru.lorririx.volga.model.Ticket
import ru.lorririx.volga.model.Vehicle

/**
 * The distinct start_ and end_ prefixes keep the two embedded Station objects, which share field
 * names, from mapping to the same columns.
 */
@Entity(primaryKeys = ["ticketId"])
data class TicketEntity(
        val ticketId: String,
        val ticketUUID: String?,
        val checkUrl: String,
        val routeName: String?,
        val routeTitle: String?,
        @Embedded(prefix = "start_")
        val startStation: Station?,
        @Embedded(prefix = "end_")
        val endStation: Station?,
        @Embedded(prefix = "vehicle_")
        val vehicle: Vehicle?,
        val time: Date?,
        val expireTime: Date?,
        val receiptUrl: String?,
        val routeColorHex: String?
) {
    companion object Factory {
        fun create(ticket: Ticket): TicketEntity {
            // A null route or zone leaves its columns null rather than failing, and toTicket later
            // turns a null name or title into an empty string.
            return TicketEntity(ticket.id, ticket.uuid, ticket.checkUrl,
                    ticket.route?.name, ticket.route?.title,
                    startStation = ticket.zone?.startStation, endStation = ticket.zone?.endStation,
                    vehicle = ticket.vehicle, time = ticket.time, expireTime = ticket.expireTime,
                    receiptUrl = ticket.receiptUrl, routeColorHex = ticket.route?.colorHex
            )
        }
    }
}
