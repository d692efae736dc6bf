package app.navigation

/**
 * A fragment that consumes the back press itself returns true.
 */
interface BackHandler {
    fun handleBackPressed(): Boolean

    fun handleBackPress(): Boolean = handleBackPressed()
}
