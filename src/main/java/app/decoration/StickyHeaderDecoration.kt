/*
 * Adds section headers from a HeaderProvider to a LinearLayoutManager list. getItemOffsets opens
 * space above section starts, or above item 0 for the sticky header. onDrawOver draws an inline
 * header into each such gap, then a sticky header at the top for the first visible position when
 * stickyEnabled. Each header kind reuses one lazily inflated view that is rebound, measured and
 * laid out to the parent width before every use. The sticky position is read from the
 * constructor's layoutManager, not from parent.
 */
package app.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.datapax.izhevsk.R

class StickyHeaderDecoration(
    private val provider: HeaderProvider,
    private val layoutManager: LinearLayoutManager,
    private val stickyEnabled: Boolean = true
) : RecyclerView.ItemDecoration() {

    private var stickyHeaderView: View? = null
    private var inlineHeaderView: View? = null

    private fun drawInlineHeaders(canvas: Canvas, parent: RecyclerView) {
        repeat(parent.childCount) {
            val view = parent.getChildAt(it)

            val position = parent.getChildAdapterPosition(view)

            if (isInlineHeaderPosition(position)) {
                val headerView = getInlineHeaderView(parent, provider.getHeaderText(position))
                // Draws the header just above its child and follows the child's translationY
                // during item animations.
                val top = view.top - (headerView?.height ?: 0)
                drawHeaderView(canvas, headerView, top + view.translationY)
            }
        }
    }

    private fun drawStickyHeader(canvas: Canvas, parent: RecyclerView) {
        // A value of -1 when nothing is visible, which isStickyHeaderPosition rejects.
        val position = layoutManager.findFirstVisibleItemPosition()

        if (isStickyHeaderPosition(position)) {
            val headerView = getStickyHeaderView(parent, provider.getHeaderText(position))
            // Drawn at the top after the inline headers, so it covers an inline header scrolled
            // beneath it.
            drawHeaderView(canvas, headerView)
        }
    }

    private fun drawHeaderView(canvas: Canvas, headerView: View?, top: Float = 0f) {
        canvas.save()
        canvas.translate(0f, top)
        headerView?.draw(canvas)
        canvas.restore()
    }

    private fun getInlineHeaderView(parent: ViewGroup, text: String?,): View? {
        inlineHeaderView ?: run {
            inlineHeaderView = inflateHeader(R.layout.date_item_header, parent)
        }

        // Text is bound before measuring so the height fits it. getItemOffsets passes null, so
        // gaps are sized for an empty label.
        inlineHeaderView?.findViewById<TextView>(R.id.dateLabel)?.text = text

        measureAndLayout(inlineHeaderView, parent)

        return inlineHeaderView
    }

    private fun getStickyHeaderView(parent: ViewGroup, text: String?): View? {
        stickyHeaderView ?: run {
            stickyHeaderView = inflateHeader(R.layout.date_sticky_header, parent)
        }

        stickyHeaderView?.findViewById<TextView>(R.id.dateLabel)?.text = text
        measureAndLayout(stickyHeaderView, parent)

        return stickyHeaderView
    }

    private fun inflateHeader(@LayoutRes res: Int, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(res, parent, false)
    }

    private fun measureAndLayout(headerView: View?, parent: ViewGroup) {
        // The width is forced to the parent's, while the unspecified height lets the layout choose
        // its own.
        headerView?.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        )

        // Laying out at the origin lets drawHeaderView place the header by translating the canvas.
        headerView?.layout(0, 0, headerView.measuredWidth, headerView.measuredHeight)
    }

    private fun isInlineHeaderPosition(position: Int): Boolean {
        return position >= 0 && provider.isSectionStart(position)
    }

    private fun isStickyHeaderPosition(position: Int): Boolean {
        return stickyEnabled && position >= 0 && provider.hasHeader(position)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)

        // Item 0 reserves the sticky header's height instead of the inline one, even though an
        // inline header may still be drawn above it.
        if(position == 0 && isStickyHeaderPosition(position)) {
            val sticky = getStickyHeaderView(parent, null)

            outRect.top = sticky?.height ?: 0
            return
        }

        if(isInlineHeaderPosition(position)) {
            val inline = getInlineHeaderView(parent, null)

            outRect.top = inline?.height ?: 0
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        drawInlineHeaders(c, parent)
        drawStickyHeader(c, parent)
    }

    /**
     * hasHeader controls the sticky header for the first visible item; isSectionStart controls
     * inline headers and their reserved space. getHeaderText labels both.
     */
    interface HeaderProvider {
        fun getHeaderText(position: Int): String

        fun hasHeader(position: Int): Boolean

        fun isSectionStart(position: Int): Boolean
    }
}
