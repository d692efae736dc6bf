/*
 * Passes ride lookups and ticket purchases straight to ClientApi. Its Observables are returned
 * unchanged, and the repository keeps no state of its own between calls.
 */
package di.factories

import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton
import ru.lorririx.volga.api.ClientApi
import ru.lorririx.volga.api.request.BuyRequest
import ru.lorririx.volga.api.request.RideRequest
import ru.lorririx.volga.model.Ride
import ru.lorririx.volga.model.Ticket

@Singleton
class TicketRepository @Inject constructor(api: ClientApi) {
    private val api: ClientApi = api

    fun getRide(request: RideRequest): Observable<List<Ride>> {
        return api.getRide(request)
    }

    fun buyTicket(buyRequest: BuyRequest): Observable<List<Ticket>> {
        return api.buyTicket(buyRequest)
    }
}
