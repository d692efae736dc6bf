package splash

import android.content.Intent
import app.base.BaseViewModel
import app.navigation.Screen
import app.push.ProductResolver
import javax.inject.Inject

/**
 * The app's start: sends the user to the root screen, which then opens the screen a push or link
 * asks for with its EXTRA_PRODUCT key (see ProductResolver), if any.
 */
class SplashViewModel @Inject constructor() : BaseViewModel() {

    fun handleIntent(intent: Intent?) {
        val parent = ProductResolver().productFor(intent?.getStringExtra(EXTRA_PRODUCT))
        navigateTo(Screen.RootScreen(parent))
    }

    companion object {
        /** The product key ("SCHOOL_PHOTO", ...) a push or link intent carries for the splash. */
        const val EXTRA_PRODUCT = "extra_product"
    }
}
