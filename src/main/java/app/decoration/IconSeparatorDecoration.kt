/*
 * Puts a bitmap icon between side-by-side items. getItemOffsets widens every item except the last
 * on its right by the icon width plus iconMargin on each side. onDrawOver draws the icon into that
 * gap for each attached child. The icon is decoded once during construction. If decoding gives
 * null, the gap shrinks to 2 × iconMargin and nothing is drawn.
 */
package app.decoration

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.map3.ImageDecoder

import ru.datapax.izhevsk.R

class IconSeparatorDecoration(
    context: Context,
    @DrawableRes iconRes: Int,
    private val iconMargin: Int,
    private val iconTopOffset: Int
) : RecyclerView.ItemDecoration() {
    private val paint = Paint()
    private var icon: Bitmap? = ImageDecoder(context)
        .decodeResource(iconRes)

    init {
        paint.color = ContextCompat.getColor(
            context, R.color.mainBlack)
    }

    private fun drawIcon(canvas: Canvas, x: Int, y: Int) {
        icon?.let {
            canvas.save()
            canvas.translate(x.toFloat(), y.toFloat())
            canvas.drawBitmap(it, 0f, 0f, paint)
            canvas.restore()
        }
    }

    private fun isNotLastItem(parent: RecyclerView, view: View): Boolean {
        // An absent adapter counts as zero items, so no view is treated as not-last.
        return parent.getChildAdapterPosition(view) < (parent.adapter?.itemCount ?: 0) - 1
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (isNotLastItem(parent, view)) {
            // Example: margin 8 and an icon 24 wide reserve 40px.
            outRect.right = 2 * iconMargin + (icon?.width ?: 0)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        repeat(parent.childCount) {
            val view = parent.getChildAt(it).takeIf {
                isNotLastItem(parent, it)
            } ?: return@repeat

            val left = view.right + iconMargin
            // The icon's left edge sits iconMargin past the child's right edge. Its top is fixed
            // at iconTopOffset from the list's top, not the child's.
            drawIcon(c, left, iconTopOffset)
        }
    }
}
