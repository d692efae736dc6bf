/*
 * Both actions end with notifyDone; openPassScreen first navigates to the pass screen intent built
 * by IntentFactory.
 */
package app.replenish.nav

import app.base.BaseViewModel
import app.navigation.IntentFactory
import app.navigation.Screen
import javax.inject.Inject

class ReplenishRouter@Inject constructor(
    private val intentFactory: IntentFactory
) : BaseViewModel() {

    fun goBack() {
        notifyDone()
    }

    fun openPassScreen() {
        navigateTo(Screen.IntentScreen(intentFactory.passScreenIntent()))
        notifyDone()
    }

}
