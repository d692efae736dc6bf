/*
 * Builds one 300 ms linear animator that raises a view's alpha from startAlpha to fully opaque.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class FadeInAnimation(
    private val startAlpha: Float = 0f
) : ViewAnimation {
    override fun createAnimators(view: View): Array<Animator> {
        // Returned as a one-element array; startAlpha defaults to 0, so the fade starts from
        // invisible.
        return arrayOf(
            ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f).apply {
                duration = 300L
                interpolator = LinearInterpolator()
            }
        )
    }

    companion object
}
