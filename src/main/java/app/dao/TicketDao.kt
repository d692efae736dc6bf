package app.dao

import app.storage.PriceEntity
import app.storage.TicketEntity
import app.storage.TicketWithPriceEntity
import io.reactivex.Completable
import io.reactivex.Maybe
import java.util.Date

/** Data access for tickets and their prices. */
interface TicketDao {
    
    /** Inserts a ticket. */
    fun insertEvent(event: TicketEntity): Completable
    
    /** Inserts a list of ticket prices. */
    fun insertAllTickets(prices: List<PriceEntity>): Completable
    
    /** Stores a ticket with its prices, deferred until subscription. */
    fun insertTicket(ticket: TicketWithPriceEntity): Completable = Completable.defer {
        // Nothing is written until subscription, and each subscription repeats every write.
        // deleteTicket inserts prices after the removal step, so that step cannot delete them. An
        // exception it throws reaches the subscriber as an error.
        deleteTicket(ticket)
        Completable.complete()
    }
    
    /** Removes all tickets. */
    fun deleteAll(): Completable

    /** Fetches all tickets with their prices since a given date. */
    fun getTicketsSince(date: Date): Maybe<List<TicketWithPriceEntity>>

    /** Writes the ticket, removes its previous prices and writes its current prices. */
    fun deleteTicket(ticket: TicketWithPriceEntity) {
        // update the ticket
        insertEvent(ticket.ticket).blockingAwait()
        // remove all the previous prices
        deleteTicketsByCode(ticket.ticket.ticketId).blockingAwait()
        // store the current prices
        insertAllTickets(ticket.prices).blockingAwait()
    }

    /** Removes all prices of a ticket. */
    fun deleteTicketsByCode(ticketId: String): Completable

}
