package app.animation

import android.animation.Animator
import android.view.View

/**
 * An animation of a view, given as the animators that play it.
 */
interface ViewAnimation {
    fun createAnimators(view: View): Array<Animator>
}
