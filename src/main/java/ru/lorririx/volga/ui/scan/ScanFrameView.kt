/*
 * Draws a translucent dark scrim over the whole view and cuts a centred rounded square out of it,
 * so only that square shows what lies beneath. The square is recomputed on each size change, and
 * drawing just repaints the two stored rectangles.
 */
package ru.lorririx.volga.ui.scan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.common.ViewUtils
import ru.datapax.izhevsk.R

class ScanFrameView(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {

    private val scrimPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var outerRect = RectF()
    private var innerRect = RectF()

    private val cornerRadius = ViewUtils.dpToPx(16, resources).toFloat()
    private val frameMargin = ViewUtils.dpToPx(20, resources)

    init {
        scrimPaint.color = ContextCompat.getColor(context, R.color.black_80)
        clearPaint.color = Color.TRANSPARENT
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        setWillNotDraw(false)
        // A software layer gives the view its own buffer, so the CLEAR mode erases only the scrim
        // pixels and not what lies beneath.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The side is the shorter dimension minus a margin on each side. With a 1080 x 1920 view
        // and a 60 px margin, halfSide is 480, giving 60..1020 horizontally and 480..1440
        // vertically.
        val halfSide = (minOf(w, h) - frameMargin * 2).toFloat() / 2
        val centerX = (w / 2).toFloat()
        val centerY = (h / 2).toFloat()
        innerRect = RectF(centerX - halfSide, centerY - halfSide, centerX + halfSide, centerY + halfSide)
        outerRect = RectF(0f, 0f, w.toFloat(), h.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        // The scrim is drawn first, and the rounded rect then clears the hole through it.
        canvas.drawRect(outerRect, scrimPaint)
        canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, clearPaint)
    }
}
