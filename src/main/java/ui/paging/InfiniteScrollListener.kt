/*
 * On each scroll event, and only with a LinearLayoutManager, this posts a report to a
 * LoadMoreListener that runs later on the view's queue.
 */
package ui.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class InfiniteScrollListener(private val listener: LoadMoreListener?) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        recyclerView.run {
            val layoutManager = layoutManager
            if (layoutManager !is LinearLayoutManager) {
                return
            }

            this@run.post {
                // Despite its name, this holds the last visible position, which is -1 when nothing
                // is visible, and in that case the call is skipped.
                val firstVisible = layoutManager.findLastVisibleItemPosition()
                if (firstVisible >= 0 && listener != null) {
                    listener.onLoadMore(firstVisible, layoutManager.itemCount)
                }
            }
        }
    }
}
