package app.navigation

/**
 * A request to open a screen. requestCode -1 (Activity.RESULT_OK, as BaseViewModel.navigateTo passes) asks
 * for no result.
 */
class ScreenLaunch(val screen: Screen<*>, val requestCode: Int = -1)
