package app.animation

import android.view.animation.Interpolator

/**
 * The toolbar colour fade of the operations screen (OperationsFragment): linear.
 */
class ToolbarInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = input
}
