/*
 * Loads the signed-in user's trip history page by page and exposes it to the screen through
 * LiveData. Both a full refresh and a load-more go through the PageLoader, which emits a Page.
 * That Page is turned into a HistoryInteractor request whose result is observed on the main
 * thread. The result is mapped to view data in the shared tickets list. A refresh replaces the
 * list and reports whether it is empty, while a load-more appends to it. The pager and every
 * result consumer share one LoadingCondition. Loading starts only after authorisation, through
 * onAuthorised and reload.
 */
package ticket.history

import analytics.Analytics
import androidx.lifecycle.MutableLiveData
import app.base.SimpleAuthViewModel
import app.common.SingleLiveEvent
import app.navigation.Screen
import app.ticket.TicketViewData
import app.ticket.TicketViewMapper
import interactor.AuthInteractor
import interactor.HistoryInteractor
import io.reactivex.Observable
import javax.inject.Inject
import ru.lorririx.volga.model.Ticket
import ui.paging.LoadMoreListener
import ui.paging.LoadingCondition
import ui.paging.LoadingConsumer
import ui.paging.Page
import ui.paging.PageLoader

class TicketHistoryPresenter @Inject constructor(
    authInteractor: AuthInteractor,
    private val historyInteractor: HistoryInteractor,
    private val ticketMapper: TicketViewMapper,
    analytics: Analytics
) : SimpleAuthViewModel(authInteractor), LoadMoreListener {

    val ticketsLiveData = MutableLiveData<List<TicketViewData>>()
    val loadingEvent = SingleLiveEvent<Unit>()
    val emptyEvent = SingleLiveEvent<Boolean>()

    /**
     * The same ArrayList instance is posted to ticketsLiveData each time, so observers hold this
     * mutable list rather than a snapshot.
     */
    private val tickets = ArrayList<TicketViewData>()
    /**
     * A single instance is shared by the pager and all four LoadingConsumer subscribers.
     */
    private val scheduler = LoadingCondition()
    private val pager = PageLoader(scheduler)

    init {
        // Logged once for each presenter instance, when it is constructed.
        analytics.logEvent("trip_history_screen_open")
    }

    /**
     * Does not call showLoading itself. onRefresh uses it directly, and reload shows the loader
     * first.
     */
    private fun refresh() {
        addDisposable {
            pager.refresh()
                .flatMap(RefreshPageRequest())
                .subscribe(
                    RefreshSuccessSubscriber(),
                    RefreshErrorSubscriber()
                )
        }
    }

    private inner class RefreshPageRequest : (Page) -> Observable<List<Ticket>> {
        override fun invoke(page: Page): Observable<List<Ticket>> =
            loadTickets(page)
    }

    /**
     * Moves results to the main thread so the success and error handlers change tickets there.
     */
    private fun loadTickets(page: Page): Observable<List<Ticket>> =
        historyInteractor.getTicketsHistory(page).observeOn(app.rx.SchedulerProvider.mainThread())

    override fun onLoadMore(offset: Int, limit: Int) {
        addDisposable {
            pager.loadMore2(offset, limit)
                .flatMap(ScrollPageRequest())
                .subscribe(
                    ScrollSuccessSubscriber(),
                    ScrollErrorSubscriber()
                )
        }
    }

    private inner class ScrollPageRequest : (Page) -> Observable<List<Ticket>> {
        override fun invoke(page: Page): Observable<List<Ticket>> {
            // Sent only for load-more requests, just before the page is fetched, and never on
            // refresh.
            loadingEvent.sendNull()
            return loadTickets(page)
        }
    }

    // The loader is only shown while no tickets are displayed yet
    override fun showLoading() {
        if (tickets.isEmpty()) {
            super.showLoading()
        }
    }

    override fun onAuthorised() {
        reload()
    }

    fun onTicketClicked(ticket: TicketViewData) {
        // A null URL becomes an empty string through orEmpty and is ignored. This matches the
        // adapter, which hides the receipt button in that case.
        if (ticket.receiptUrl.orEmpty().isNotEmpty()) {
            navigateTo(Screen.WebViewScreen(ticket.receiptUrl))
        }
    }

    fun reload() {
        // Because showLoading is overridden, the loader appears here only while tickets is empty,
        // so reloading over visible data leaves the list on screen.
        showLoading()
        refresh()
    }

    fun onRefresh() {
        refresh()
    }

    inner class ScrollSuccessSubscriber : LoadingConsumer<List<Ticket>>(scheduler, ScrollSuccessHandler(this@TicketHistoryPresenter))

    class ScrollSuccessHandler(private val presenter: TicketHistoryPresenter) : (List<Ticket>) -> Unit {
        override fun invoke(it: List<Ticket>) {
            with(presenter) {
                hideLoading()
                // The page is appended with no duplicate check. If a page returns tickets that are
                // already shown, they appear twice.
                tickets.addAll(ticketMapper.toViewDataList(it))
                ticketsLiveData.postValue(tickets)
            }
        }
    }

    inner class ScrollErrorSubscriber : LoadingConsumer<Throwable>(scheduler, ScrollErrorHandler(this@TicketHistoryPresenter))

    class ScrollErrorHandler(private val presenter: TicketHistoryPresenter) : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            with(presenter) {
                hideLoading()
                // Load-more errors go to fatalErrors, while refresh errors go to errorHandler.
                fatalErrors.postValue(it)
            }
        }
    }

    inner class RefreshSuccessSubscriber : LoadingConsumer<List<Ticket>>(scheduler, RefreshSuccessHandler(this@TicketHistoryPresenter))

    class RefreshSuccessHandler(private val presenter: TicketHistoryPresenter) : (List<Ticket>) -> Unit {
        override fun invoke(it: List<Ticket>) {
            with(presenter) {
                hideLoading()
                // Clearing first makes a refresh replace the list. For example, a refresh that
                // returns 0 tickets after 20 were shown posts an empty list and sends emptyEvent
                // true.
                tickets.clear()
                tickets.addAll(ticketMapper.toViewDataList(it))
                ticketsLiveData.postValue(tickets)
                emptyEvent.postValue(tickets.isEmpty())
            }
        }
    }

    inner class RefreshErrorSubscriber : LoadingConsumer<Throwable>(scheduler, RefreshErrorHandler(this@TicketHistoryPresenter))

    class RefreshErrorHandler(val presenter: TicketHistoryPresenter) : (Throwable) -> Unit {
        /**
         * Refresh failures are passed to the errorHandler inherited from the base view model.
         */
        override fun invoke(it: Throwable) = presenter.errorHandler.accept(it)
    }
}
