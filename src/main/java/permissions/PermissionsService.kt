package permissions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runtime permissions of one screen. Checks go through ContextCompat.checkSelfPermission; requests
 * through the activity's result registry, i.e. Activity.requestPermissions and the activity's own
 * onRequestPermissionsResult, so the screen needs no forwarding code.
 * Also imported as permission.PermissionsService, app.permissions.PermissionsService and
 * mb.PermissionsService.
 */
class PermissionsService(private val activity: ComponentActivity) {

    fun isGranted(vararg permissions: String): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }

    /** Emits whether all permissions are held; asks nothing. */
    fun hasPermissions(vararg permissions: String): Single<Boolean> = Single.fromCallable { isGranted(*permissions) }

    /** Asks for the permissions not yet held and emits whether all are held afterwards. */
    fun requestPermissions(vararg permissions: String): Single<Boolean> =
        request(*permissions).map { it == PermissionResult.GRANTED_ALREADY || it == PermissionResult.GRANTED_NEW }

    /**
     * GRANTED_ALREADY without asking when all are held; else asks and emits GRANTED_NEW, DENIED, or
     * SETTINGS when a refused permission can no longer be asked for (no rationale is offered).
     */
    fun request(vararg permissions: String): Single<PermissionResult> = Single.create { emitter ->
        runOnMain {
            if (isGranted(*permissions)) {
                emitter.onSuccess(PermissionResult.GRANTED_ALREADY)
                return@runOnMain
            }
            val registry = activity.activityResultRegistry
            val key = "permissions_service_" + KEYS.incrementAndGet()
            var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
            launcher = registry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { grants ->
                launcher?.unregister()
                val refused = permissions.filter { grants[it] != true && !isGranted(it) }
                emitter.onSuccess(when {
                    refused.isEmpty() -> PermissionResult.GRANTED_NEW
                    refused.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } -> PermissionResult.DENIED
                    else -> PermissionResult.SETTINGS
                })
            }
            emitter.setCancellable { runOnMain { launcher?.unregister() } }
            launcher.launch(arrayOf(*permissions))
        }
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        private val KEYS = AtomicInteger()

        @JvmStatic
        fun locationPermissions(): Array<String> =
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        @JvmStatic
        fun locationPermission(): String = Manifest.permission.ACCESS_FINE_LOCATION

        /** Runtime Bluetooth permissions exist from Android 12 (S); none are asked before. */
        @JvmStatic
        fun bluetoothPermissions(): Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
            else emptyArray()

        /** Flash-call login: the call state and the caller's number (ConfirmPhoneActivity). */
        @JvmStatic
        fun callPermissions(): Array<String> =
            arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG)

        /** Checked before the flash-call tutorial (AuthInteractor.checkPermissions): the call permissions. */
        @JvmStatic
        fun requiredPermissions(): Array<String> = callPermissions()
    }
}
