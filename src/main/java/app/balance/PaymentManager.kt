/*
 * Decides what happens when the user starts a payment. onCheckBalance stores the balance, the
 * dialog message and a callback. It then checks authorisation. An unauthorised user gets a dialog.
 * For an authorised user it checks Google Pay readiness and either runs the callback or shows an
 * empty-balance dialog. Each dialog is posted with a request code, and an OK result comes back
 * through dispatchActivityResult: code 103 opens the auth screen, and code 102 starts adding a
 * wallet.
 */
package app.balance

import android.app.Activity
import android.content.Intent
import androidx.annotation.StringRes
import app.base.AuthViewModel2
import app.common.GooglePayHelper
import app.common.LoggingErrorConsumer
import app.common.ResourceProvider
import app.navigation.DialogLaunch
import app.navigation.Screen
import com.google.android.gms.wallet.PaymentsClient
import dialogs.AlertDialogs
import interactor.AuthInteractor
import interactor.WalletInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import ru.lorririx.volga.model.Balance
import ru.lorririx.volga.model.UrlResponse
import ru.datapax.izhevsk.R

class PaymentManager constructor(
    authInteractor: AuthInteractor,
    private val mainInteractor: WalletInteractor,
    private val gPayClient: PaymentsClient,
    private val rm: ResourceProvider
) : AuthViewModel2(authInteractor) {

    /**
     * Read by checkGPayReady and addWallet after asynchronous steps, so those steps see whatever
     * the latest onCheckBalance call stored.
     */
    private var balance: Balance? = null

    private var onBalanceConfirmed: (() -> Unit)? = null

    /**
     * Message for the empty-balance dialog, replaced on every onCheckBalance call.
     */
    @StringRes
    private var messageRes = R.string.empty_balance_dlg_msg

    /**
     * The loading indicator shows on subscribe and hides on terminate, so it also hides on error;
     * the returned URL opens in a web view on the main thread.
     */
    private fun addMobileCard() {
        subscribe(
            mainInteractor.addMobileCard()
                .doOnSubscribe { showLoading() }
                .doOnTerminate { hideLoading() }
                .observeOn(AndroidSchedulers.mainThread()),
            {
                navigateTo(Screen.WebViewBaseScreen.WebViewRootScreen(it.url))
            })
    }

    private fun checkGPayReady() {
        GooglePayHelper.checkReadyToPay(gPayClient) {
            // Only an explicit false shows the dialog: with a null balance the safe call yields
            // null, null == false is false, and the callback runs.
            if (balance?.isPositive(it) == false) {
                showEmptyBalanceDialog()
            } else {
                onBalanceConfirmed?.invoke()
            }
        }
    }

    private fun addWallet() {
        // When the mobile-only card resource is true, a mobile card is added through the web flow;
        // otherwise the operations screen opens with the stored balance.
        if (rm.getBoolean2(R.bool.mobile_only_cards_mode)) {
            addMobileCard()
        } else {
            navigateTo(Screen.OperationsScreen(balance))
        }
    }

    private fun showEmptyBalanceDialog() {
        val dlg = AlertDialogs.MessageBuilder()
            .setMessageRes(messageRes)
            .setOkRes(R.string.add_wallet_btn)
            .build()
        // Request code 102 must match the empty-balance branch in dispatchActivityResult.
        navigationEvents.postValue(DialogLaunch(dlg, "empty_balance_dlg", 102))
    }

    private fun showUnAuthDialog() {
        val dlg = AlertDialogs.MessageBuilder()
            .setMessageRes(R.string.un_auth_payment_dlg)
            .setOkRes(R.string.unauth_second_btn)
            .build()
        // Request code 103 must match the unauthorised branch in dispatchActivityResult.
        navigationEvents.postValue(DialogLaunch(dlg, "un_auth_dlg", 103))
    }

    fun onCheckBalance(
        balance: Balance?,
        @StringRes messageRes: Int = R.string.empty_balance_dlg_msg,
        onBalanceConfirmed: (() -> Unit)? = null
    ) {
        this.balance = balance
        this.messageRes = messageRes
        this.onBalanceConfirmed = onBalanceConfirmed

        // The auth result is handled on the main thread; an error is only logged, so neither
        // dialog appears and the callback does not run.
        addSubscription {
            authInteractor.isAuthorised()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it) {
                        checkGPayReady()
                    } else {
                        showUnAuthDialog()
                    }
                }, LoggingErrorConsumer())
        }
    }

    override fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK for codes 103 or 102 is handled here; cancellations and other codes fall
        // through to the superclass.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            //un auth user clicked
            navigateTo(Screen.AuthScreen())
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            //empty wallet user clicked
            addWallet()
        } else super.dispatchActivityResult(requestCode, resultCode, data)
    }


    companion object
}
