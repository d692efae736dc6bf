/*
 * Drives the phone-number login screen. It publishes the auth method name, a description text and
 * an auth-success event as LiveData, and sends dialogs and screens through navigationEvents. Once
 * the view passes in a PermissionsService, onServiceReady picks the SMS or flash-call description.
 * When flash calls are enabled, it also shows a tutorial dialog whose result returns through
 * dispatchActivityResult to request call permissions or stop the tutorial. submitPhone cleans the
 * number, requests a code and moves on to the confirmation screen.
 */
package app.auth

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.common.LoggingErrorConsumer
import app.common.ResourceProvider
import app.common.SingleLiveEvent
import app.navigation.DialogLaunch
import app.navigation.Screen
import app.dialog.ActionDialogFragment as FlashCallTutorialDialog
import dialogs.AlertDialogs
import dialogs.DialogFactory
import di.factories.AppConfigRepository
import interactor.AuthInteractor
import interactor.MainInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import javax.inject.Inject
import permissions.PermissionInteractor
import permissions.PermissionResult
import permissions.PermissionsService
import ru.datapax.izhevsk.R
import app.api.UrlFactory

class PhoneAuthViewModel @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val permissionsInteractor: PermissionInteractor,
    private val settingsInteractor: MainInteractor,
    private val configRepo: AppConfigRepository,
    private val urlFactory: UrlFactory,
    private val resourceProvider: ResourceProvider
) : BaseViewModel() {

    /**
     * Set from outside the class; while it is false, submitPhone shows the wrong-phone dialog
     * instead of requesting a code.
     */
    var isPhoneAuthEnabled = false
    val authSuccess = SingleLiveEvent<Unit>()
    val authMethod = MutableLiveData<String>()
    val descriptionText = MutableLiveData<String>()
    /**
     * Held weakly so the view model does not keep the service alive. Only showFlashCallTutorial
     * fills it, and requestCallPermissions later reads it.
     */
    private var permissionsServiceRef: WeakReference<PermissionsService> = WeakReference(null)

    private fun checkShowFlashCallTutorial(service: PermissionsService) {
        val resId: Int
        // flashCallEnabled is a nullable string, so only a value that toBoolean reads as true
        // (such as "true" or "TRUE") takes the flash-call branch. Null or any other text falls
        // back to the SMS description.
        if (settingsInteractor.getAppConfig().flashCallEnabled?.toBoolean() == true) {
            showFlashCallTutorial(service)
            resId = R.string.phone_flash_call_description_label
        } else {
            resId = R.string.phone_sms_description_label
        }

        descriptionText.value = resourceProvider.getString(resId)
    }

    private fun showFlashCallTutorial(service: PermissionsService) {
        permissionsServiceRef = WeakReference(service)
        // The tutorial dialog is launched only after checkPermissions succeeds. Its error handler
        // is empty, so a failure shows nothing.
        addDisposable {
            authInteractor.checkPermissions(service = service)
                .subscribe({
                    navigationEvents.value = DialogLaunch(
                        FlashCallTutorialDialog.newInstance(),
                        "flash_call_tutorial",
                        REQ_FLASH_CALL_SETTINGS)
                }, {
                })
        }
    }

    private fun loadAuthMethod() {
        addDisposable {
            urlFactory.observeType()
                .subscribe({
                    authMethod.value = it.name
                }, LoggingErrorConsumer())
        }
    }

    private fun requestCallPermissions() {
        // Returns without requesting anything if no service was stored or it has been collected.
        val service = permissionsServiceRef.get() ?: return
        addDisposable {
            permissionsInteractor.requestPermissions(PermissionsService.callPermissions(), service)
                .subscribe({
                    // Only a SETTINGS result opens the call-settings dialog; other results cause
                    // no further action.
                    if (it == PermissionResult.SETTINGS) {
                        showCallSettingsDialog()
                    }
                }, LoggingErrorConsumer())
        }
    }

    private fun showCallSettingsDialog() {
        val dlg = DialogFactory.newInstance(
            R.string.call_settings_dlg_title,
            R.string.call_settings_dlg_message
        )

        navigationEvents.value = DialogLaunch(dlg, "tag_dlg_call_settings")
    }

    companion object {
        /**
         * The tutorial DialogLaunch and the check in dispatchActivityResult both use this code, so
         * the two must stay equal.
         */
        private const val REQ_FLASH_CALL_SETTINGS = 2
    }

    override fun dispatchCreate() {
        super.dispatchCreate()
        loadAuthMethod()
    }

    fun onServiceReady(permissionsService: PermissionsService) {
        checkShowFlashCallTutorial(permissionsService)
    }

    fun submitPhone(phone: String) {
        if (!isPhoneAuthEnabled) {
            showWrongPhoneError()
            return
        }
        showLoading()
        // Strip spaces, brackets, plus and dash signs from the entered number
        val cleanedPhone = Regex("[\\s()+-]").replace(phone, "")
        // For example, "+7 (912) 345-67-89" is sent as "79123456789". Results are observed on the
        // main thread so the handler can set LiveData values directly.
        val observable = authInteractor.requestCode(cleanedPhone, 0).observeOn(AndroidSchedulers.mainThread())
        subscribe(observable, {
            hideLoading()
            // authSuccess fires before navigation. The confirmation screen gets the cleaned number
            // together with the value emitted by requestCode.
            authSuccess.value = Unit
            val screen = Screen.ConfirmPhoneScreen(cleanedPhone, it)
            navigateTo(screen)
        })
    }

    override fun dispatchActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Only the tutorial's request code is handled here; all other codes go to the base class.
        if (requestCode == REQ_FLASH_CALL_SETTINGS) {
            when (resultCode) {
                DialogInterface.BUTTON_POSITIVE -> requestCallPermissions()
                // Any other result code, such as a dismissal, does nothing.
                DialogInterface.BUTTON_NEGATIVE -> authInteractor.forbidFlashCallTutorial()
            }
        } else {
            super.dispatchActivityResult(requestCode, resultCode, data)
        }
    }

    private fun showWrongPhoneError() {
        val dialog = AlertDialogs.Builder()
            .setTitle(R.string.error)
            .setMessage(R.string.phone_wrong_value_error)
            .build()
        navigationEvents.value = DialogLaunch(dialog, "wrong_phone_tag")
    }

    fun openTerms() {
        val config = configRepo.getAppConfig()
        // termsLink is parsed as-is into an ACTION_VIEW intent and handed to navigation.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(config.termsLink))
        navigateTo(Screen.IntentScreen(intent = intent))
    }
}
