/*
 * Inflates the route list item layout into itself and turns a short touch anywhere on it into a
 * click of the whole row, even over children. Down records time and position, and a move of more
 * than 15 dp cancels the tap. An up within 1000 ms of the down, while still a tap and enabled,
 * calls performClick.
 */
package ui.route

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import app.ui.binding.MapsPathListItemBinding
import kotlin.math.sqrt

class PathItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    val binding = MapsPathListItemBinding.inflate(LayoutInflater.from(context), this, true)

    private var lastTapTime: Long = 0
    private var downX: Float = 0f
    private var downY: Float = 0f
    private var tapCandidate: Boolean = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTapTime = System.currentTimeMillis()
                downX = ev.x
                downY = ev.y
                tapCandidate = true
            }

            MotionEvent.ACTION_MOVE -> {
                if (tapCandidate &&
                    distance(downX, downY, ev.x, ev.y) > 15f
                ) {
                    tapCandidate = false
                }
            }

            MotionEvent.ACTION_UP -> {
                if (
                    System.currentTimeMillis() - lastTapTime < 1000 &&
                    tapCandidate &&
                    isEnabled
                ) {
                    performClick()
                    // Returning true intercepts the up event, so child views receive ACTION_CANCEL
                    // and do not handle this touch themselves.
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    private fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val deltaX = x1 - x2
        val deltaY = y1 - y2
        // The pixel distance is converted to dp before the 15 dp check. For example, a 45 px move
        // at density 3 is 15 dp, which is not over the limit, while 60 px is 20 dp and cancels the
        // tap.
        return (sqrt(deltaX * deltaX + deltaY * deltaY)).toDp()
    }

    private fun Float.toDp(): Float {
        return this / resources.displayMetrics.density
    }

}
