package paging

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Page snapping for a horizontal list (the tutorials): attaches the snap helper and reports the page
 * that settles after a scroll. Also imported as extensions.attachSnapHelper.
 */
fun RecyclerView.attach(snapHelper: SnapHelper, onPageSelected: (Int) -> Unit) {
    snapHelper.attachToRecyclerView(this)
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        private var lastPosition = RecyclerView.NO_POSITION

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val position = currentPosition(snapHelper, recyclerView)
            if (position != lastPosition) {
                lastPosition = position
                onPageSelected(position)
            }
        }
    })
}

/**
 * The adapter position of the page the snap helper holds; 0 while nothing is laid out yet.
 */
fun currentPosition(snapHelper: SnapHelper, recyclerView: RecyclerView): Int {
    val layoutManager = recyclerView.layoutManager ?: return 0
    val view = snapHelper.findSnapView(layoutManager) ?: return 0
    return layoutManager.getPosition(view).coerceAtLeast(0)
}
