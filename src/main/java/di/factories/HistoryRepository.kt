/*
 * Pages through the user's tickets and operations on ClientApi, passing the page's next index and
 * limit straight through.
 */
package di.factories

import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton
import ui.paging.Page
import ru.lorririx.volga.api.ClientApi
import ru.lorririx.volga.api.request.OperationsRequest
import ru.lorririx.volga.model.Operation
import ru.lorririx.volga.model.Ticket

@Singleton
class HistoryRepository @Inject constructor(private val api: ClientApi) {

    fun getTickets(page: Page): Observable<List<Ticket>> {
        return api.getTickets(page.getNextPage(), page.limit)
    }

    fun getOperations(page: Page): Observable<List<Operation>> {
        // Operations are requested with a freshly built OperationsRequest that takes no arguments.
        return api.getOperations(page.getNextPage(), page.limit, OperationsRequest())
    }
}
