/*
 * Adds edgeOffset above the first adapter item and below the last. Both checks run independently,
 * so a single-item list gets both offsets.
 */
package app.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EdgeOffsetDecoration(
    private val edgeOffset: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)

        if(position == 0) {
            outRect.top = edgeOffset
        }

        // With no adapter the count is treated as zero, making lastItem -1.
        val lastItem = (parent.adapter?.itemCount ?: 0) - 1
        if(position == lastItem) {
            outRect.bottom = edgeOffset
        }
    }
}
