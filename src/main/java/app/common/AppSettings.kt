package app.common

/**
 * App-wide settings read without a context. Screenshot protection (FLAG_SECURE while the ticket
 * sheet is open, ui/root/RootActivity.kt) is off unless set.
 */
object AppSettings {

    @Volatile
    var screenshotProtection: Boolean = false

    fun isScreenshotProtectionEnabled(): Boolean = screenshotProtection
}
