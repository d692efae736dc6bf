/*
 * InfiniteScrollListener calls this with the last visible position and the item count.
 */
package ui.paging

interface LoadMoreListener {

    fun onLoadMore(firstVisible: Int, lastVisible: Int)

}
