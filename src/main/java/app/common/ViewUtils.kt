package app.common

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.util.TypedValue
import android.view.View
import kotlin.math.roundToInt

/**
 * View helpers called as `ViewUtils.x(...)`. The same helpers without the object are the
 * top-level functions below (imported as `app.common.setVisible`, `app.common.dpToPx`, ...).
 */
object ViewUtils {

    /** true: VISIBLE, false: GONE. */
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** true: VISIBLE, false: INVISIBLE (the view keeps its place in the layout). */
    fun setVisibleOrInvisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** Density-independent pixels to whole pixels, rounded. */
    fun dpToPx(dp: Int, resources: Resources): Int = (dp * resources.displayMetrics.density).roundToInt()

    /** Runs the block; an exception is logged, not thrown. */
    fun runSafely(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            Log.w("ViewUtils", "runSafely", e)
        }
    }

    /** A dimension read as a plain float: `<item type="dimen" format="float">` gives its value. */
    fun getDimenFloat(context: Context, id: Int): Float {
        val value = TypedValue()
        context.resources.getValue(id, value, true)
        return if (value.type == TypedValue.TYPE_FLOAT) value.float else context.resources.getDimension(id)
    }

    /** A price in whole roubles, e.g. 120 gives "120 ₽". */
    fun formatPrice(price: Int): String = app.common.formatPrice(price)
}

fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

@JvmName("setViewVisible")
fun setVisible(view: View, visible: Boolean) = ViewUtils.setVisible(view, visible)

/**
 * true: VISIBLE, false: INVISIBLE. Read from its callers (ride/RideView.kt: the end-station label
 * set to the station's name shows exactly when there is an end station), so the name means "set
 * visible, else invisible".
 */
fun View.setInvisible(visible: Boolean) = ViewUtils.setVisibleOrInvisible(this, visible)

fun View.setVisibleOrGone(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun View.visible(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun dpToPx(dp: Int, resources: Resources): Int = ViewUtils.dpToPx(dp, resources)

@JvmName("intDpToPx")
fun Int.dpToPx(resources: Resources): Int = ViewUtils.dpToPx(this, resources)

fun dp(dp: Int, resources: Resources): Int = ViewUtils.dpToPx(dp, resources)

fun runSafely(block: () -> Unit) = ViewUtils.runSafely(block)

/** Runs the block only while the activity is neither finishing nor destroyed. */
fun Activity.runWhenReady(block: () -> Unit) {
    if (!isFinishing && !isDestroyed) block()
}
