/*
 * Hands paged requests for operations and tickets straight to the history repository and moves
 * each subscription onto the IO scheduler. No mapping or caching happens here.
 */
package interactor

import app.rx.SchedulerProvider as AppSchedulers
import di.factories.HistoryRepository
import io.reactivex.Observable
import javax.inject.Inject
import ru.lorririx.volga.model.Operation
import ru.lorririx.volga.model.Ticket
import ui.paging.Page

class HistoryInteractor @Inject constructor(private val repository: HistoryRepository) {

    fun getOperations(page: Page): Observable<List<Operation>> {
        // subscribeOn only sets where the repository stream is subscribed, so callers still choose
        // their own observeOn thread.
        return repository.getOperations(page)
            .subscribeOn(AppSchedulers.io())
    }

    fun getTicketsHistory(page: Page): Observable<List<Ticket>> {
        return repository.getTickets(page)
            .subscribeOn(AppSchedulers.io())
    }
}
