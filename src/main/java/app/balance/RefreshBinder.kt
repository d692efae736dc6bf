/*
 * Shows the swipe-refresh content when authorised and the unauthorised view otherwise.
 */
package app.balance

import app.common.setVisible
import app.ui.binding.MainFragmentBinding

class RefreshBinder(private val binding: MainFragmentBinding) : (Boolean) -> Unit {
    override fun invoke(isAuth: Boolean) {
        setVisible(binding.swipeRefresh, isAuth)
        setVisible(binding.unAuthView.root, !isAuth)
    }
}
