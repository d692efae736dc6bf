package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import javax.inject.Inject

/**
 * Intents for screens outside the app's own navigation: the app's system settings page (where the user
 * grants a permission the app asked for), and the pass purchase screen.
 */
class IntentFactory @Inject constructor(private val context: Context) {

    fun createIntent(): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))

    fun passScreenIntent(): Intent? = ActivityNavigator.createIntent(context, Screen.ReplenishPassScreen)
}
