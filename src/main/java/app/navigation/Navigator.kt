package app.navigation

/**
 * Opens screens and shows dialogs for one host. launchScreen and launchDialog are the names the fragments
 * use for navigate and showDialog.
 */
interface Navigator {
    fun navigate(screenLaunch: ScreenLaunch)

    fun showDialog(dialogLaunch: DialogLaunch)

    fun launchScreen(screenLaunch: ScreenLaunch) = navigate(screenLaunch)

    fun launchDialog(dialogLaunch: DialogLaunch) = showDialog(dialogLaunch)
}
