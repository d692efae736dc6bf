package app.navigation

import androidx.fragment.app.Fragment

/**
 * Opens screens from a fragment, so results come back to the fragment, and shows dialogs in its child
 * fragment manager, so their results reach it as the parent fragment.
 */
class FragmentNavigator(private val fragment: Fragment) : Navigator {

    override fun navigate(screenLaunch: ScreenLaunch) {
        val activity = fragment.requireActivity()
        val intent = ActivityNavigator.createIntent(activity, screenLaunch.screen) ?: return
        if (screenLaunch.requestCode >= 0) {
            fragment.startActivityForResult(intent, screenLaunch.requestCode)
        } else {
            fragment.startActivity(intent)
        }
        if (screenLaunch.screen.replaceCurrent) activity.finish()
    }

    override fun showDialog(dialogLaunch: DialogLaunch) {
        ActivityNavigator.show(dialogLaunch, fragment.childFragmentManager)
    }
}
