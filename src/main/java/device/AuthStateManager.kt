package device

import android.annotation.SuppressLint
import android.app.Application
import android.provider.Settings
import javax.inject.Inject
import javax.inject.Singleton

/**
 * What the app tells the server about the device (version and device id headers), the version label of
 * the settings screen, and the hook run after a passenger account is saved.
 * One class for the names app.map3., app.auth., device. and auth.AuthStateManager.
 */
@Singleton
class AuthStateManager @Inject constructor(private val app: Application) {

    /** The app's version name, e.g. "3.2" (sent as "Android_3.2"). */
    val appVersion: String
        get() = try {
            app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }

    /** The Android id of this device, or "" when the system has none. */
    val deviceId: String
        @SuppressLint("HardwareIds")
        get() = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The version label shown on the settings screen. */
    fun getDeviceInfo(): String = appVersion

    /** Called once a signed-in passenger's account is stored; nothing is cached per account here. */
    fun onAccountAdded() {
    }
}
