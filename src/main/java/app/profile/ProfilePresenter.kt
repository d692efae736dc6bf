/*
 * Backs a profile screen: it exposes phone, device info and setting flags as LiveData, fills them
 * from the interactors and saves two toggles through MainInteractor. Logout and account deletion
 * first open a confirmation dialog. The dialog result comes back through dispatchActivityResult
 * with request code LOGOUT_TAG or DELETE_ACCOUNT_TAG, and only an OK result starts the Rx chain,
 * which then navigates to SplashScreen.
 */
package app.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import androidx.lifecycle.MutableLiveData
import app.base.SimpleAuthViewModel
import app.common.ResourceProvider
import di.factories.AppConfigRepository
import device.AuthStateManager
import dialogs.AlertDialogs
import dialogs.DialogContent
import interactor.AuthInteractor
import interactor.MainInteractor
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.navigation.DialogLaunch
import app.navigation.Screen
import ru.datapax.izhevsk.R

class ProfilePresenter @Inject constructor(
    authInteractor: AuthInteractor,
    private val settingsInteractor: MainInteractor,
    private val deviceInfoProvider: AuthStateManager,
    private val configRepo: AppConfigRepository,
    private val rm: ResourceProvider
) : SimpleAuthViewModel(authInteractor) {

    val phone = MutableLiveData<String>()
    val deviceInfo = MutableLiveData<String>()
    /**
     * True only when the service_elements array contains the service_bms string; set in
     * loadSettings.
     */
    val serviceElements = MutableLiveData<Boolean>()
    val showEnabled = MutableLiveData<Boolean>()
    val marketingEnabled = MutableLiveData<Boolean>()

    private fun logout() {
        val s = authInteractor
            .logout()
            .observeOn(AndroidSchedulers.mainThread())
        // Inside this plain lambda, this is the presenter, so navigation happens on the main
        // thread once logout completes.
        subscribeCompletable(s, { navigateToStart(this) })
    }

    private fun navigateToStart(presenter: ProfilePresenter) {
        presenter.navigateTo(Screen.SplashScreen)
    }

    private fun deleteAccount() {
        // andThen subscribes to logout only after deleteAccount completes, so navigation runs only
        // if both succeed; an error from either goes to errorHandler.
        val s = settingsInteractor.deleteAccount()
            .andThen(authInteractor.logout())
            .observeOn(AndroidSchedulers.mainThread())
        subscribeCompletable(s, { navigateAfterDelete(this) }, errorHandler)
    }

    private fun navigateAfterDelete(presenter: ProfilePresenter) {
        presenter.navigateTo(Screen.SplashScreen)
    }

    private fun loadSettings() {

        val services = rm.getStringArray(R.array.service_elements)
        // For example, if the array holds the service_bms string among other entries, the flag is
        // true.
        val showServiceElements = services.contains(rm.getString(R.string.service_bms))

        serviceElements.postValue(showServiceElements)
        showEnabled.postValue(settingsInteractor.isBmsMainEnabled())
    }

    private fun loadPhone() {
        addSubscription {
            authInteractor
                .getCurrentUser()
                .map {
                    // A stored phone of digits only, such as 79001234567, gets a leading plus and
                    // is formatted with RU region rules; errors are ignored, so phone keeps its
                    // previous value.
                    PhoneNumberUtils.formatNumber( "+" + it.phone, "RU")
                }
                .subscribe(phone::postValue) { }
        }
    }

    fun showDeleteAccountDialog() {
        val dialog = DialogContent()
        // DELETE_ACCOUNT_TAG is the request code that returns to dispatchActivityResult.
        val launch = DialogLaunch(dialog, "delete_acc_tag", DELETE_ACCOUNT_TAG)
        navigationEvents.value = launch
    }

    fun showLogoutDialog() {
        val dialog = AlertDialogs.Builder()
            .setMessage(R.string.logout_dlg_message)
            .setPositiveButton(android.R.string.ok)
            .setNegativeButton(android.R.string.no)
            .build()
        val launch = DialogLaunch(dialog, "logout_tag", LOGOUT_TAG)
        navigationEvents.value = launch
    }

    fun openTerms() {
        val docUrl = configRepo.getAppConfig().termsLink
        // The terms link is parsed as-is and handed to whatever activity handles ACTION_VIEW.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(docUrl))
        navigateTo(Screen.IntentScreen(intent))
    }

    fun setMarketingEnabled(show: Boolean) {
        addSubscription {
            // fromAction defers the write until subscription; errors are swallowed, and the
            // marketingEnabled LiveData is not updated here but in saveChildState.
            settingsInteractor
                .let { Completable.fromAction { it.setMapSearchBarShown(show) } }
                .subscribe({ onComplete() }, { })
        }
    }

    private fun onComplete() { }

    fun setShowEnabled(enabled: Boolean) {
        // Errors are ignored, and showEnabled is not refreshed after the write.
        addSubscription { settingsInteractor.setBmsMainSetting(enabled).subscribe({ }, { }) }
    }

    override fun saveChildState(bundle: Bundle?) {
        super.saveChildState(bundle)
        // These use setValue, which LiveData requires on the main thread, unlike the postValue
        // calls in the load methods.
        deviceInfo.value = deviceInfoProvider.getDeviceInfo()
        marketingEnabled.value = settingsInteractor.isMapSearchBarShown()
    }

    // Confirmed logout or delete-account dialogs come back here with their request codes
    override fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other code, or a non-OK result, falls through to the base class.
        if (requestCode == LOGOUT_TAG && resultCode == Activity.RESULT_OK) {
            logout()
        } else if (requestCode == DELETE_ACCOUNT_TAG && resultCode == Activity.RESULT_OK) {
            deleteAccount()
        } else {
            super.dispatchActivityResult(requestCode, resultCode, data)
        }
    }

    fun navigateBack() {
        navigateTo(Screen.AuthScreen())
    }

    fun navigateHome() {
        navigateTo(Screen.TutorialIntroScreen)
    }

    /**
     * Both loaders run on each authorisation callback.
     */
    override fun onAuthorised() {
        loadSettings()
        loadPhone()
    }

    companion object {
        /**
         * These must stay distinct, since dispatchActivityResult chooses logout or deletion by
         * these values alone.
         */
        const val LOGOUT_TAG = 1
        const val DELETE_ACCOUNT_TAG = 2
    }
}
