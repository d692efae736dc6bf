package app.common

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Resolves resources through the given context, so callers need no context of their own.
 */
class ResourceProvider(private val context: Context) {
    private val resources = context.resources

    fun getBoolean2(resId: Int): Boolean = context.resources.getBoolean(resId)

    fun getColor(resId: Int): Int = context.resources.getColor(resId)

    fun getDrawable(dimension: Int): Drawable? = ContextCompat.getDrawable(context, dimension)

    fun getDimension(dimension: Int): Float = context.getDimensionScaled(dimension)

    fun getIntArray(resId: Int): IntArray = context.resources.getIntArray(resId)

    fun getInteger(resId: Int): Int = context.resources.getInteger(resId)

    /**
     * The quantity picks the plural form; formatArgs fill its placeholders.
     */
    fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String {
        return context.resources.getQuantityString(id, quantity, *formatArgs)
    }

    fun getString(resId: Int): String {
        return context.getString(resId)
    }

    /**
     * The args fill the placeholders in the string resource.
     */
    fun getStringFormatted(resId: Int, vararg formatArgs: Any): String {
        return context.getString(resId, *formatArgs)
    }

    fun getStringArray(resId: Int): Array<String> = context.resources.getStringArray(resId)
}
