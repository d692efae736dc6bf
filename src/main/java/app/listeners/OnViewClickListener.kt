package app.listeners

import android.view.View

/**
 * A click listener whose subclasses write onViewClick (CardButtonAdapter's payment buttons).
 */
abstract class OnViewClickListener : View.OnClickListener {

    abstract fun onViewClick(view: View)

    override fun onClick(v: View) = onViewClick(v)
}
