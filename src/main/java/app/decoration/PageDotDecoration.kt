/*
 * Draws filled page dots near the bottom of a paged list and highlights the first completely
 * visible item. Dot centres are cached in dotCenters and rebuilt during drawing when they are
 * uncomputed or the adapter count differs from the cache size. currentPosition keeps the last
 * valid index, so the highlight stays put while no item is fully visible.
 */
package app.decoration

import android.graphics.Canvas
import android.graphics.Paint

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PageDotDecoration(
    inactiveColor: Int, activeColor: Int,
    dotRadius: Int, dotSpacing: Int,
    private val hideWhenSingle: Boolean
) : RecyclerView.ItemDecoration() {

    private var inactivePaint = Paint().apply {
        style = Paint.Style.FILL
        color = inactiveColor
    }

    private val activePaint = Paint().apply {
        style = Paint.Style.FILL
        color = activeColor
    }

    private val dotCenters = ArrayList<Pair<Float, Float>>()
    private val dotRadius = dotRadius.toFloat()
    private val dotSpacing = dotSpacing.toFloat()

    /**
     * The centres are computed on the first draw and again whenever the item count changes.
     * Later changes to width or height alone do not move dots.
     */
    private var initialized = false
    private var currentPosition = 0

    private fun drawDot(canvas: Canvas, x: Float, y: Float, active: Boolean) {
        canvas.drawCircle(
            x, y, dotRadius,
            if (active) activePaint else inactivePaint
        )
    }

    private fun initDotCenters(parent: RecyclerView) {
        initialized = true
        dotCenters.clear()

        val dotOffset = 2 * dotRadius + 2 * dotSpacing

        val dotCount = parent.adapter?.itemCount ?: 0
        val screenCenterX = parent.width / 2
        // Example: radius 4 and spacing 6 give an offset of 20. With 3 dots and width 1080, the
        // first centre is 540 − 30 + 10 = 520, so the dots sit at 520, 540 and 560.
        var firstDotX = screenCenterX - dotCount * dotOffset / 2 + dotRadius + dotSpacing
        // The centre sits 5 × dotRadius above the bottom, e.g. 20px for radius 4.
        val y = parent.height.toFloat() - 10f * dotRadius / 2f//static offset

        for(i in 0 until dotCount) {
            dotCenters.add(firstDotX to y)
            firstDotX += dotOffset
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Returns before the cache or currentPosition is touched.
        if(hideWhenSingle && (parent.adapter?.itemCount ?: 0) <= 1){
            return
        }

        // This runs before the adapter check, so a draw with no adapter leaves the list
        // empty until items appear.
        if(!initialized || dotCenters.size != (parent.adapter?.itemCount ?: 0)) {
            initDotCenters(parent)
        }

        if(parent.adapter == null) {
            return
        }

        // Casts without a null check: any other layout manager, or none, throws here.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val newPosition = layoutManager.findFirstCompletelyVisibleItemPosition()

        // -1 means no item is fully visible; the previous dot then stays active.
        if(newPosition >= 0) {
            currentPosition = newPosition
        }

        dotCenters.forEachIndexed { i, center ->
            drawDot(canvas, center.first, center.second, currentPosition == i)
        }
    }
}
