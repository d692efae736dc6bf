/*
 * Drives the cards screen on top of ReplenishPresenter by supplying paged operation history and
 * balance-based replenish data through two mappers. The last balance passed to setBalance is kept
 * so card removal knows which wallet to delete. Removal runs in order: showRemoveCardDialog emits
 * a dialog with request code 2, its result arrives in dispatchActivityResult, and only RESULT_OK
 * leads to removeCard. A refresh request asks the wallet interactor to add a mobile card and opens
 * the returned URL in a web view.
 */
package cards

import android.app.Activity
import android.content.Intent
import app.common.ResourceProvider
import app.navigation.DialogLaunch
import app.navigation.Screen
import app.replenish.ReplenishPresenter
import app.replenish.model.OperationViewData
import app.replenish.model.ReplenishViewData
import app.wallet.BalanceMapper as WalletMapper
import app.wallet2.OperationMapper
import dialogs.AlertDialogs
import interactor.AuthInteractor
import interactor.HistoryInteractor
import interactor.WalletInteractor
import io.reactivex.Observable
import javax.inject.Inject
import ru.lorririx.volga.model.Balance
import ru.datapax.izhevsk.R
import app.rx.SchedulerProvider
import ui.paging.Page

class CardsPresenter @Inject constructor(
        authInteractor: AuthInteractor,
        private val historyInteractor: HistoryInteractor,
        private val mainInteractor: WalletInteractor,
        private val rm: ResourceProvider)
    : ReplenishPresenter(authInteractor) {

    /**
     * Holds the card wallet that removeCard deletes; null until setBalance is called.
     */
    private var balance: Balance? = null
    private val walletMapper = WalletMapper(rm)
    private val operationMapper = OperationMapper(rm)

    override fun onViewAttached() {
    }

    override fun onViewDetached() {
        navigateTo(Screen.ReplenishPassScreen)
    }

    override fun loadPasses(page: Page): Observable<List<OperationViewData>> {
        return historyInteractor.getOperations(page)
                .map { operationMapper.toItems(it) }
    }

    override fun loadReplenishData(): Observable<ReplenishViewData> {
        return mainInteractor.getBalance()
                .map { walletMapper.toWalletState(it) }
    }


    override fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = when {
        // Request code 2 matches the one given to DialogLaunch in showRemoveCardDialog; any other
        // code or result goes to the parent presenter.
        requestCode == 2 && resultCode == Activity.RESULT_OK -> {
            removeCard()
        }
        else -> super.dispatchActivityResult(requestCode, resultCode, data)
    }


    fun setBalance(balance: Balance?) {
        this.balance = balance
        // Publishes the mapped state at once, before refresh reloads data.
        replenishLiveData.value = walletMapper.toWalletState(balance)
        refresh()
    }

    fun showRemoveCardDialog() {
        val dialog = AlertDialogs.Builder()
                .setMessage(R.string.card_removed_dlg_message)
                .setPositiveButton(android.R.string.ok)
                .setNegativeButton(android.R.string.no)
                .build()
        // The tag names this dialog, and the request code 2 routes its result back to
        // dispatchActivityResult.
        navigationEvents.value = DialogLaunch(dialog, "remove_dlg", 2)
    }

    private fun removeCard() {
        // With no balance or no card wallet the call does nothing and shows no message.
        balance?.cardWallet?.let { wallet ->
            mainInteractor.removeWallet(wallet.id)
                    .doOnSubscribe { showLoading() }
                    .doOnTerminate { hideLoading() }
                    .observeOn(SchedulerProvider.ui())
                    .subscribeCompletable {
                        messages.value = rm.getString(R.string.replenish_card_removed_label)
                        notifyDone()
                    }

        }

    }

    override fun onRefreshRequested() {
        subscribe(mainInteractor.addMobileCard()
                .doOnSubscribe { showLoading() }
                .doOnTerminate { hideLoading() }
                .observeOn(SchedulerProvider.ui()), { response ->
                    navigateTo(Screen.WebViewBaseScreen.WebViewUrlScreen(response.url))
                })
    }

    companion object
}
