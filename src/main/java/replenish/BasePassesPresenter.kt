/*
 * Drives a screen that lists purchasable passes grouped by key and buys the one the user picks.
 * Subclasses supply the wallet request, the purchase request and how a returned URL is opened, and
 * this class wires them to loading indicators, error handling and LiveData. Passes load on create
 * when the location-visibility integer is non-zero, or later when a location result arrives.
 * selectPass stores the choice, then either shows a confirmation dialog, whose OK result comes
 * back through dispatchActivityResult with code 2, or buys at once.
 */
package replenish

import interactor.AuthInteractor
import app.navigation.DialogLaunch
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import dialogs.AlertDialogs
import io.reactivex.Observable
import pass.Pass
import pass.Pass.PassGroupKey
import app.base.AuthViewModel2
import app.common.ResourceProvider
import app.rx.SchedulerProvider
import ru.lorririx.volga.model.UrlResponse
import ru.lorririx.volga.ui.widget.location.SelectLocationFragment
import ru.datapax.izhevsk.R

abstract class BasePassesPresenter(
    authInteractor: AuthInteractor,
    private val resources: ResourceProvider
) :
    AuthViewModel2(authInteractor) {

    /**
     * Backing store exposed through passesLiveData; each successful load replaces the whole map.
     */
    private val walletsLiveData = MutableLiveData<Map<PassGroupKey, List<Pass>>>()

    val passesLiveData: MutableLiveData<Map<PassGroupKey, List<Pass>>>
        get() = walletsLiveData

    private var passesByType: Map<PassGroupKey, List<Pass>> = emptyMap()

    /**
     * Set by selectPass and read by buyPass, so the choice survives the round trip through the
     * confirmation dialog.
     */
    private var selectedPass: Pass? = null

    /**
     * A null locationId is passed straight to requestWallets, as happens on the create-time load.
     */
    private fun loadWalletsPreset(locationId: Long? = null) {
        addDisposable {
            requestWallets(locationId)
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe { showLoading() }
                .doOnTerminate { hideLoading() }
                .subscribe({ passesMap ->
                    passesByType = passesMap
                    passesLiveData.value = passesByType
                }, errorHandler)
        }

    }

    fun selectPass(pass: Pass) {
        selectedPass = pass
        // When this flag is false the purchase starts without asking.
        if (resources.getBoolean3(R.bool.mobile_passes_confirm_dialog)) {
            val dialog =
                AlertDialogs.Builder().setTitle(R.string.replenish_confirm_dialog_title)
                    .setMessage(R.string.replenish_confirm_dialog_message)
                    .setPositiveButton(R.string.yes)
                    .setNegativeButton(R.string.no)
                    .build()
            // The 2 here is the same request code that dispatchActivityResult checks before
            // calling buyPass.
            dialogEvent.value = DialogLaunch(dialog, "replenish_confirm_dlg", 2)
        } else {
            buyPass()
        }
    }

    private fun buyPass() {
        // Returns silently when nothing has been selected.
        val pass = selectedPass ?: return
        subscribe(requestBuyPass(pass)
            .observeOn(SchedulerProvider.mainThread())
            .doOnSubscribe { showLoading() }
            .doOnTerminate { hideLoading() }, {
            openUrl(
                it.url
            )
        }, showErrorMessage = true)
    }

    protected abstract fun requestWallets(locationId: Long?): Observable<Map<PassGroupKey, List<Pass>>>
    protected abstract fun requestBuyPass(pass: Pass): Observable<UrlResponse>
    protected abstract fun openUrl(url: String)

    /** The payment went through: this screen is done. */
    protected fun onPaymentSuccess() = notifyDone()

    override fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val selectedLocation = SelectLocationFragment.getLocation(data)
        // Checked before the request code, so any OK result carrying a location reloads the list,
        // whatever code it came with; only OK results without a location reach the code-2 purchase
        // branch.
        if (resultCode == Activity.RESULT_OK && selectedLocation != null) {
            loadWalletsPreset(selectedLocation.id)
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK ) {
            buyPass()
        } else {
            super.dispatchActivityResult(requestCode, resultCode, data)
        }
    }

    override fun dispatchCreate() {
        super.dispatchCreate()
        if (resources.getInteger2(R.integer.select_location_visibility) != 0) {
            loadWalletsPreset()
        }
    }

    companion object
}
