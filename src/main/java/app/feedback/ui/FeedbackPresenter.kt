/*
 * Turns feedback-dialog choices into interactor calls that postpone the rate-app prompt, and into
 * navigation to a mail intent.
 */
package app.feedback.ui

import android.content.Intent
import android.net.Uri
import app.base.BaseViewModel
import interactor.MainInteractor
import javax.inject.Inject
import app.navigation.IntentFactory
import app.navigation.Screen

class FeedbackPresenter @Inject constructor(
    private val intentFactory: IntentFactory,
    private val settingsInteractor: MainInteractor
) : BaseViewModel() {

    fun disableSettings() {
        settingsInteractor.postponeRateApp()
    }

    fun enableSettings() {
        settingsInteractor.postponeRateAppLong()
    }

    fun openSupportScreen() {
        // Builds a SENDTO mailto intent addressed to the support email from the app config.
        navigateTo(Screen.IntentScreen(Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", settingsInteractor.getAppConfig().supportEmail, null))))
    }
}
