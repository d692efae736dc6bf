package app.navigation

/**
 * Where the "Odnakassa" service tile leads: the app's own till, the purchase of passes.
 */
class OdnakassaDestinationFactory {
    fun create(): Screen<*> = Screen.ReplenishPassScreen
}
