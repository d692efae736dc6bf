/*
 * Blocks touch handling while isTouchable is false: interception claims every event so that rows
 * never see it, and onTouchEvent then consumes nothing.
 */
package recycler

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView that ignores touches while isTouchable is false. */
open class TouchableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    var isTouchable: Boolean = true

    /**
     * True while not touchable, which keeps child views such as rows and buttons from receiving
     * the event.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean = !isTouchable || super.onInterceptTouchEvent(e)

    /**
     * Returning false while not touchable skips RecyclerView's own dragging and flinging.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean = isTouchable && super.onTouchEvent(e)
}
