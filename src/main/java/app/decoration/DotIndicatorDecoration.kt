/*
 * Draws a row of page dots under a paging RecyclerView. Every adapter item gets an inactive dot,
 * and one active dot sits at the first visible item's slot, sliding toward the next slot as that
 * item scrolls away. getItemOffsets reserves bottom space for the row. onDrawOver finds a centred
 * start x and draws the inactive dots before the active one, so the active dot paints on top. A
 * single Paint is shared, and each helper sets its colour before drawing.
 */
package app.decoration

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DotIndicatorDecoration(
    private val activeColor: Int,
    private val inactiveColor: Int,
    dotSizeDp: Int
) : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * System density converts dp to pixels, e.g. dotSizeDp 4 at density 2 gives dotSize 8,
         * dotSpacing 16 and a slot step of 24.
         */
        private val density: Float = Resources.getSystem().displayMetrics.density
    }

    private val bottomOffset = (16 * density).toInt()
    private val strokeWidth = dotSizeDp * density
    private val dotSize = dotSizeDp * density
    private val dotSpacing = dotSizeDp * density * 2
    private val baseOffset = 0 * density


    private val interpolator: Interpolator = AccelerateDecelerateInterpolator()
    private val paint: Paint = Paint()

    init {
        // The stroke is centred on the radius (dotSize/2) and is dotSize wide, so each circle
        // covers a disc of diameter 2 × dotSize.
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
    }

    private fun drawActiveDot(c: Canvas, xStart: Float, yStart: Float,
                              position: Int, progress: Float) {
        paint.color = activeColor

        val dotOffset = dotSize + dotSpacing
        if (progress == 0f) {
            val cX = xStart + dotOffset * position
            c.drawCircle(cX, yStart, dotSize / 2, paint)
        } else {
            // Progress p moves the dot p of one slot step toward the next slot, e.g. p 0.5 with
            // step 24 adds 12px.
            val cX = xStart + dotOffset * position + (dotSize * progress + dotSpacing * progress)
            c.drawCircle(cX, yStart, dotSize / 2, paint)
        }
    }

    private fun drawInactiveDots(c: Canvas, xStart: Float, yStart: Float, count: Int) {
        paint.color = inactiveColor

        val dotOffset = dotSize + dotSpacing
        var cX = xStart
        for (i in 0 until count) {
            c.drawCircle(cX, yStart, dotSize / 2, paint)
            cX += dotOffset
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        outRect.bottom = bottomOffset
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val itemCount = parent.adapter?.itemCount ?: 0

        // center horizontally, calculate width and subtract half from center
        val totalDotsWidth = dotSize * itemCount + dotSpacing * Math.max(0, (itemCount - 1))
        // Example: 3 items, dotSize 8, spacing 16 give a width of 8·3 + 16·2 = 56, so a parent
        // 1080 wide gets xStart 512.
        val xStart = (parent.width - totalDotsWidth) / 2f
        // Puts the row in the middle of the reserved bottom band.
        val yStart = parent.height - bottomOffset / 2f - baseOffset

        this.drawInactiveDots(c, xStart, yStart, itemCount)

        // Any other layout manager type makes this cast throw; a missing one yields null and
        // position -1.
        val layoutManager = parent.layoutManager as LinearLayoutManager?
        val activePosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
        // Returns with only the inactive dots drawn.
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        // find offset of active page if the user is scrolling
        val activeChild = layoutManager?.findViewByPosition(activePosition)
        val left = activeChild?.left ?: 0
        val width = activeChild?.width ?: 0

        // while swiping, the active item's left edge lies in [-width, 0]
        val progress = (left * -1).toFloat() / width.toFloat()
        this.drawActiveDot(c, xStart, yStart, activePosition, interpolator.getInterpolation(progress))
    }
}
