/*
 * Presenter for a single card's detail screen: it holds the selected card, loads the card's
 * operation history and replenish data through CardInteractor, and drives removal, unblocking and
 * navigation to the replenish screens. setCard must be called first, because every request uses
 * card.id, which comes from the default Card() until then. dispatchCreate starts a wallet balance
 * subscription, and confirmAction hands the latest balance to PaymentManager before navigating.
 * Removal takes two steps: showRemoveDialog launches a dialog under REQUEST_REMOVE_CARD, and a
 * RESULT_OK for that code in dispatchActivityResult starts the removal request.
 */
package card

import android.app.Activity
import android.content.Intent
import app.balance.PaymentManager
import app.common.LoggingErrorConsumer
import app.common.ResourceProvider
import app.rx.SchedulerProvider
import mapper.OperationMapper
import mapper.WalletCardMapper
import app.navigation.DialogLaunch
import app.navigation.Screen.CardReplenishCashScreen
import app.navigation.Screen.CardReplenishPassScreen
import app.navigation.Screen.ChooseCardScreen
import app.replenish.ReplenishPresenter
import app.replenish.model.OperationViewData
import app.replenish.model.ReplenishViewData
import ui.paging.Page
import com.google.android.gms.wallet.PaymentsClient
import dialogs.AlertDialogs
import interactor.AuthInteractor
import interactor.CardInteractor
import interactor.WalletInteractor
import io.reactivex.Observable
import javax.inject.Inject
import ru.lorririx.volga.model.Balance
import ru.lorririx.volga.model.Card
import ru.datapax.izhevsk.R

class CardDetailPresenter @Inject constructor(
        authInteractor: AuthInteractor,
        private val cardsInteractor: CardInteractor,
        private val mainInteractor: WalletInteractor,
        private val resourceManager: ResourceProvider,
        gPayClient: PaymentsClient
) : ReplenishPresenter(authInteractor) {

    companion object {

        /**
         * Request code that ties the removal dialog launched in showRemoveDialog to the removal
         * branch in dispatchActivityResult.
         */
        private const val REQUEST_REMOVE_CARD = 2
    }

    /**
     * Registered with the base presenter in init through observeViewModel, and also used by
     * confirmAction to gate navigation on the current balance.
     */
    private val gPayHelper = PaymentManager(authInteractor, mainInteractor, gPayClient, resourceManager)

    private val walletCardMapper = WalletCardMapper(resourceManager)

    private val operationMapper = OperationMapper()

    private var card = Card()

    /**
     * Null until the getBalance subscription started in dispatchCreate emits; confirmAction passes
     * it as is, so a tap before that sends null.
     */
    private var balance: Balance? = null

    init {
        observeViewModel(gPayHelper)
    }

    /**
     * Opens cash replenishment for the current card, subject to the balance check in
     * confirmAction.
     */
    override fun onViewAttached() {
        confirmAction {
            navigateTo(CardReplenishCashScreen(card.id))
        }
    }

    override fun onViewDetached() {
        confirmAction {
            navigateTo(CardReplenishPassScreen(card.id))
        }
    }

    /**
     * When the card_passes_from_recurrent_card flag is set, action runs only through the callback
     * given to PaymentManager.onCheckBalance, along with the empty-card message; otherwise it runs
     * at once.
     */
    private fun confirmAction(action: () -> Unit) {
        if (resourceManager.getBoolean(R.bool.card_passes_from_recurrent_card)) {
            gPayHelper.onCheckBalance(balance, R.string.replenish_pass_empty_card_dlg_msg) {
                action()
            }
        } else {
            action()
        }
    }

    private fun requestRemoveCard() {
        val single = cardsInteractor
                .removeCard(card.id)
                .doOnSubscribe { showLoading() }
                .doOnTerminate { hideLoading() }
                .observeOn(SchedulerProvider.ui())
        // Results are observed on the UI thread so the LiveData message can be set directly;
        // loading shows on subscribe and hides on success or error.
        single.subscribeCompletable {
            messages.value = resourceManager.getString(R.string.card_removed_label)
            notifyDone()
        }
    }

    /**
     * Requests the next page of operations and orders each page newest first by date; the ordering
     * applies within a page, not across pages.
     */
    override fun loadPasses(page: Page): Observable<List<OperationViewData>> {
        return cardsInteractor
                .getCardOperations(card.id, page.getNextPage(), page.limit)
                .map {
                    operationMapper.map(it)
                            .sortedByDescending { item -> item.date }
                }
    }

    override fun loadReplenishData(): Observable<ReplenishViewData> {
        return cardsInteractor
                .getCard(card.id)
                .map { walletCardMapper.map(it) }
    }

    override fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a confirmed removal dialog starts removal; a cancelled one, like any other request
        // code, goes to the base class.
        if (requestCode == REQUEST_REMOVE_CARD && resultCode == Activity.RESULT_OK) {
            requestRemoveCard()
        } else {
            super.dispatchActivityResult(requestCode, resultCode, data)
        }
    }

    override fun dispatchCreate() {
        super.dispatchCreate()
        addDisposable {
            mainInteractor
                    .getBalance()
                    .observeOn(SchedulerProvider.ui())
                    .subscribe({
                        balance = it
                    }, LoggingErrorConsumer())
        }
    }

    /**
     * A null card is ignored and the previous one is kept; otherwise the header data is published
     * at once, before refresh reloads the rest.
     */
    fun setCard(card: Card?) {
        if (card != null) {
            this.card = card
            replenishLiveData.value = walletCardMapper.map(card)
            refresh()
        }
    }

    fun showRemoveDialog() {
        val dialog = AlertDialogs.Builder()
                .setMessageRes(R.string.card_removed_dlg_message)
                .setOkRes(android.R.string.ok)
                .setCancelRes(android.R.string.no)
                .build()
        navigationEvents.value = DialogLaunch(dialog, "remove_dlg", REQUEST_REMOVE_CARD)
    }

    /**
     * On success shows an informational dialog; failures go to the shared errorHandler.
     */
    fun onUnblockCard() {
        addDisposable {
            cardsInteractor
                    .unblockCard(card.id)
                    .doOnSubscribe { showLoading() }
                    .doOnTerminate { hideLoading() }
                    .subscribe({
                        val dialog = AlertDialogs.MessageBuilder().setMessageRes(R.string.card_request_label).build()
                        navigationEvents.value = DialogLaunch(dialog, "unblock_dlg")
                    }, errorHandler)
        }
    }

    /**
     * Refresh here does not reload anything; it sends the user to card selection.
     */
    override fun onRefreshRequested() {
        navigateTo(ChooseCardScreen)
    }
}
