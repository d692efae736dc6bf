/*
 * Handles a scanned QR code. The scanned text is parsed as a URI, and its last path segment is
 * passed to RideInteractor.loadRide. On success the presenter navigates to the ride screen and
 * calls notifyDone; a value with no path segment shows an error dialog instead. The camera
 * settings dialog is launched with request code 1, which dispatchActivityResult matches so that a
 * cancelled dialog also ends with notifyDone.
 */
package app.scan

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.base.AuthViewModel2
import app.navigation.DialogLaunch
import app.navigation.Screen
import dialogs.AlertDialogs
import dialogs.DialogFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import interactor.AuthInteractor
import interactor.RideInteractor
import javax.inject.Inject
import ru.datapax.izhevsk.R

class QrScanPresenter @Inject constructor(authInteractor: AuthInteractor, private var qrInteractor: RideInteractor) : AuthViewModel2(authInteractor) {
    /**
     * Calls [notifyDone] when the camera settings dialog (request code 1) comes back cancelled.
     */
    override fun dispatchActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            notifyDone()
        } else {
            super.dispatchActivityResult(requestCode, resultCode, intent)
        }
    }

    fun showCameraSettingsDialog() {
        val dialog = DialogFactory.newInstance(R.string.camera_settings_dlg_title, R.string.camera_settings_dlg_message)
        // Request code 1 must stay equal to the code checked in dispatchActivityResult, or a
        // cancelled settings dialog will no longer call notifyDone.
        navigationEvents.postValue(DialogLaunch(dialog, "tag_dlg_settings", 1))
    }

    fun onScan2(barcodeValue: String?) {
        // A null or empty value has no last path segment and ends here with the error dialog. The
        // return leaves onScan2 itself, not just the let block.
        val barcode = barcodeValue.lastPathSegment() ?: let {
            val dialog = AlertDialogs.Builder().setMessage(R.string.qr_code_invalid_error).build()
            navigationEvents.postValue(DialogLaunch(dialog, "error_qr_dlg"))
            return
        }
        subscribe(qrInteractor.loadRide(barcode, 1, true)
                .doOnSubscribe { showLoading() }
                .doOnTerminate { hideLoading() }
                .observeOn(AndroidSchedulers.mainThread()), { _: List<*> ->
            navigateTo(Screen.RideScreen("qr"))
            notifyDone()
        })
    }

    /**
     * A path such as /ride/ABC and a bare ABC both yield ABC.
     */
    private fun String?.lastPathSegment(): String? = this?.let { Uri.parse(this).lastPathSegment }

    companion object
}
