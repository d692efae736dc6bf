/*
 * Emits Page requests for callers to load, locking the shared condition on each emission and
 * remembering the last page so that repeated scroll events do not request it twice.
 */
package ui.paging

import io.reactivex.Observable

class PageLoader(private val loadingCondition: LoadingCondition,
                 private val pageSize: Int = 20) {

    private var currentPage: Page? = null

    fun refresh(): Observable<Page> {
        return Observable.create<Page> {
            it.onNext(Page(0, pageSize))
            it.onComplete()
        }.doOnNext {
            loadingCondition.lock()
            currentPage = Page(0, pageSize)
        }
    }

    /**
     * pageLimit becomes the new offset. With page size 20 and 20 items, last visible 17 gives page
     * 1, and 1 > 0 with 17 >= 17, so it emits. Later events stay filtered until unlock, and then
     * until the item count reaches the next page.
     */
    fun loadMore2(position: Int, pageLimit: Int): Observable<Page> {
        return Observable.create<Page> {
            val newOffset = pageLimit
            it.onNext(Page(newOffset, pageSize))
            it.onComplete()
        }.filter {
            loadingCondition.canLoad() &&
                    it.pageNumber() > (currentPage?.pageNumber() ?: 0) &&
                    position >= pageLimit - 3
        }.doOnNext {
            currentPage = it
            loadingCondition.lock()
        }
    }

}
