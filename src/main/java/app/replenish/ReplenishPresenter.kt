/*
 * Drives a screen that shows a periodically reloaded summary and a paged list of operations, and
 * publishes both through LiveData. Subclasses supply the two loading streams. The summary
 * subscription starts in dispatchCreate, restarts on reload and ends in dispatchDestroy. Operation
 * pages come through PageLoader: a refresh replaces the accumulated list, a load-more appends to
 * it, and errors go to fatalErrors.
 */
package app.replenish

import androidx.lifecycle.MutableLiveData
import app.base.AuthViewModel2
import app.common.SingleLiveEvent
import app.replenish.model.OperationViewData
import app.replenish.model.ReplenishViewData
import interactor.AuthInteractor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ui.paging.LoadingCondition
import ui.paging.LoadingConsumer
import ui.paging.LoadMoreListener
import ui.paging.Page
import ui.paging.PageLoader
import java.util.concurrent.TimeUnit

abstract class ReplenishPresenter(authInteractor: AuthInteractor) : AuthViewModel2(authInteractor), LoadMoreListener {

    val replenishLiveData = MutableLiveData<ReplenishViewData>()
    val passesLiveData = MutableLiveData<List<OperationViewData>>()
    val resetSignal = SingleLiveEvent<Unit>()

    /**
     * Accumulates loaded operations across pages. A refresh replaces its contents, a load-more
     * appends to it, and the same list instance is published each time.
     */
    private val passList = mutableListOf<OperationViewData>()

    /**
     * Passed to the pager and to every consumer.
     */
    private val disposables = LoadingCondition()

    private val pager = PageLoader(disposables)

    private var refreshDisposable: Disposable? = null

    abstract fun onViewAttached()

    abstract fun onViewDetached()

    protected abstract fun loadReplenishData(): Observable<ReplenishViewData>

    protected abstract fun loadPasses(pageParams: Page): Observable<List<OperationViewData>>

    abstract fun onRefreshRequested()

    /**
     * Restarts summary polling and reloads operations through pager.refresh.
     */
    open fun reload() {
        observeReplenishData()
        refreshOperations()
    }

    /**
     * Unlike reload, this leaves the summary subscription running and emits resetSignal first.
     */
    open fun refresh() {
        resetSignal.sendNull()
        refreshOperations()
    }

    private fun refreshOperations() {
        addDisposable {
            pager.refresh()
                .flatMap {
                    loadPasses(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReplaceConsumer(), ErrorConsumer())
        }
    }

    /**
     * resetSignal fires inside flatMap, so it fires once for each page the pager emits, before
     * that page loads.
     */
    override fun onLoadMore(page: Int, pageSize: Int) {
        addDisposable {
            pager.loadMore2(page, pageSize)
                .flatMap {
                    resetSignal.sendNull()
                    loadPasses(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AppendConsumer(), ErrorConsumer())
        }
    }

    override fun dispatchCreate() {
        super.dispatchCreate()
        observeReplenishData()
    }

    /**
     * Stops summary polling. Operation loads run through addDisposable and are not disposed here.
     */
    override fun dispatchDestroy() {
        super.dispatchDestroy()
        refreshDisposable?.dispose()
    }

    protected fun observeReplenishData() {
        // Disposes any previous subscription so that only one polling chain runs at a time.
        refreshDisposable?.dispose()
        refreshDisposable = loadReplenishData()
            .repeatWhen {
                // reload the data every five minutes
                return@repeatWhen Observable.timer(5, TimeUnit.MINUTES).repeat()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data -> replenishLiveData.value = data }, ErrorConsumer())
    }

    private inner class AppendConsumer : LoadingConsumer<List<OperationViewData>>(disposables, { passes ->
        hideLoading()
        /**
         * Appending keeps the earlier pages.
         */
        passList.addAll(passes)
        passesLiveData.value = passList
    })

    private inner class ReplaceConsumer : LoadingConsumer<List<OperationViewData>>(disposables, { passes ->
        hideLoading()
        // Clearing first ensures a refresh drops every previously loaded page.
        passList.clear()
        passList.addAll(passes)
        passesLiveData.value = passList
    })

    private inner class ErrorConsumer : LoadingConsumer<Throwable>(disposables, {
        hideLoading()
        fatalErrors.value = it
    })
}
