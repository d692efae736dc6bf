/*
 * Spaces a LinearLayoutManager list along its axis. The first item's leading side and the last
 * item's trailing side get edgeSpacing, and every other side gets innerSpacing. Vertical lists use
 * top/bottom; everything else, including non-linear managers, uses left/right.
 */
package app.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EdgeSpacingDecoration(
    private val edgeSpacing: Int = 0,
    private val innerSpacing: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if ((parent.layoutManager as? LinearLayoutManager)
                ?.orientation == LinearLayoutManager.VERTICAL) {

            // The leading side adds to the incoming value, while the trailing side replaces it.
            // Neighbours therefore sit 2 × innerSpacing apart, e.g. 8 gives 16px.
            outRect.top +=
                if (parent.getChildAdapterPosition(view) == 0)
                    edgeSpacing
                else
                    innerSpacing

            outRect.bottom =
                if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1)
                    edgeSpacing
                else
                    innerSpacing
        } else {
            outRect.left +=
                if (parent.getChildAdapterPosition(view) == 0)
                    edgeSpacing
                else
                    innerSpacing

            outRect.right =
                if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1)
                    edgeSpacing
                else
                    innerSpacing
        }
    }
}
