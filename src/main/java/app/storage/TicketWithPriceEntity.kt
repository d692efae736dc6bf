/*
 * Reads a ticket row together with the prices whose ticketParentId matches its ticketId and
 * rebuilds the Ticket model. create goes the other way and tags each price with the ticket's id.
 */
package app.storage

import androidx.room.Embedded
import androidx.room.Relation
import ru.lorririx.volga.model.Route
import ru.lorririx.volga.model.Ticket

data class TicketWithPriceEntity(
        @Embedded
        val ticket: TicketEntity,
        @Relation(parentColumn = "ticketId", entityColumn = "ticketParentId")
        val prices: List<PriceEntity>
        ) {
    fun toTicket() : Ticket {
        // Null route columns become empty strings, and a leading '#' is stripped from the colour,
        // so "#FF0000" yields "FF0000".
        val route = Route(name = ticket.routeName ?: "", title = ticket.routeTitle ?: "", colorHexWithoutPrefix = ticket.routeColorHex?.removePrefix("#"))
        // A Zone is always built, even when both stations are null.
        val zone = Ticket.Zone(ticket.startStation, ticket.endStation)
        val prices = prices.map { it.toPrice() }
        return Ticket(ticket.ticketId, ticket.ticketUUID ?: "", checkUrl = ticket.checkUrl, route = route, zone = zone,
                prices = prices, vehicle = ticket.vehicle, time = ticket.time, expireTime = ticket.expireTime,
                receiptUrl = ticket.receiptUrl)
    }

    companion object Factory {
        fun create(ticket: Ticket): TicketWithPriceEntity {
            // Each price gets the ticket's id as its parent, which is the key the relation above
            // uses to load it again.
            return TicketWithPriceEntity(TicketEntity.create(ticket), ticket.prices.map {
                PriceEntity.create(it, ticket.id)
            })
        }
    }
}
