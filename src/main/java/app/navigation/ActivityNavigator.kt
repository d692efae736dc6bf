package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import dialogs.AlertDialogs

/**
 * Opens screens from an activity: a screen with an intent starts that intent, an activity screen starts its
 * class with its args. clearStack starts a new task, replaceCurrent finishes the current activity. Dialogs are
 * shown in the activity's fragment manager.
 */
class ActivityNavigator(private val activity: FragmentActivity) : Navigator {

    fun navigateTo(screenLaunch: ScreenLaunch) = navigate(screenLaunch)

    override fun navigate(screenLaunch: ScreenLaunch) {
        val intent = createIntent(activity, screenLaunch.screen) ?: return
        if (screenLaunch.requestCode >= 0) {
            activity.startActivityForResult(intent, screenLaunch.requestCode)
        } else {
            activity.startActivity(intent)
        }
        if (screenLaunch.screen.replaceCurrent) activity.finish()
    }

    override fun showDialog(dialogLaunch: DialogLaunch) {
        show(dialogLaunch, activity.supportFragmentManager)
    }

    companion object {

        /**
         * The intent that opens screen, or null when the screen is not an activity (a fragment screen is shown
         * by its host, not started).
         */
        fun createIntent(context: Context, screen: Screen<*>): Intent? {
            screen.intent?.let { return it }
            val screenClass = screen.screenClass ?: return null
            if (!Activity::class.java.isAssignableFrom(screenClass)) return null
            val intent = Intent(context, screenClass)
            screen.args?.let { intent.putExtras(it) }
            if (screen.clearStack) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            return intent
        }

        fun show(dialogLaunch: DialogLaunch, fragmentManager: FragmentManager) {
            AlertDialogs.showDialogFragment(
                dialogLaunch.dialog, dialogLaunch.tag, dialogLaunch.requestCode, fragmentManager, dialogLaunch.replace
            )
        }
    }
}
