/*
 * Reads app resources through a held Context, so callers such as TimeUtils.formatDuration can get
 * strings, plurals, colors, drawables, arrays and numbers without a Context of their own. The
 * numbered and short-named variants delegate to the same lookups and give the same results.
 * getDimension is the one method that converts its value, through getDimensionScaled.
 */
package app.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat

class ResourceProvider(private val context: Context) {
    private val resources = context.resources

    fun getBoolean(resId: Int): Boolean = context.resources.getBoolean(resId)

    fun getBoolean2(resId: Int): Boolean = getBoolean(resId)

    fun getBoolean3(resId: Int): Boolean = getBoolean(resId)

    fun boolean(resId: Int): Boolean = getBoolean(resId)

    fun getColor(resId: Int): Int = context.resources.getColor(resId)

    fun getDrawable(dimension: Int): Drawable? = ContextCompat.getDrawable(context, dimension)

    fun getDimension(dimension: Int): Float = context.getDimensionScaled(dimension)

    fun getIntArray(resId: Int): IntArray = context.resources.getIntArray(resId)

    fun getInteger(resId: Int): Int = context.resources.getInteger(resId)

    fun getInteger2(resId: Int): Int = getInteger(resId)

    fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String {
        // The plural form is chosen from quantity alone, and formatArgs fill the placeholders, so
        // if the text shows the count it must be passed again among formatArgs.
        return context.resources.getQuantityString(id, quantity, *formatArgs)
    }

    fun getQuantityString2(id: Int, quantity: Int, vararg formatArgs: Any): String = getQuantityString(id, quantity, *formatArgs)

    fun getString(resId: Int): String {
        return context.getString(resId)
    }

    fun string(resId: Int): String = getString(resId)

    fun getStringFormatted(resId: Int, vararg formatArgs: Any): String {
        return context.getString(resId, *formatArgs)
    }

    fun getStringArray(resId: Int): Array<String> = context.resources.getStringArray(resId)

    fun stringArray(resId: Int): Array<String> = getStringArray(resId)

    /**
     * A float resource (`<item type="dimen" format="float">`: map zooms, target_lat/lng) gives its
     * value; a dimension gives its size in dp.
     */
    private fun Context.getDimensionScaled(id: Int): Float {
        val value = TypedValue()
        // The true argument follows resource references, so an alias resolves to the final float
        // or dimension before its type is checked.
        resources.getValue(id, value, true)
        // For example, 16dp on a screen of density 2.0 comes from getDimension as 32 px, and
        // dividing by density gives 16 back.
        return if (value.type == TypedValue.TYPE_FLOAT) value.float else resources.getDimension(id) / resources.displayMetrics.density
    }
}
