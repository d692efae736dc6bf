package app.replenish

import app.common.ResourceProvider
import app.navigation.Screen
import app.push.PushEventBus
import app.replenish.model.OperationViewData
import app.replenish.model.ReplenishViewData
import app.wallet2.BalanceMapper
import app.wallet2.OperationMapper
import interactor.AuthInteractor
import interactor.HistoryInteractor
import interactor.WalletInteractor
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import javax.inject.Inject
import ru.lorririx.volga.model.Balance
import ru.lorririx.volga.model.PushEvent
import ru.lorririx.volga.model.WalletType
import ru.lorririx.volga.model.auth.AccountEntity
import ui.paging.Page

/**
 * Provides the wallet screen's data. It builds the header from the balance, the wallet types and
 * the current user, pages operation history through OperationMapper, and sends header actions to
 * the replenish screens. combineLatest emits a new header whenever any of its three sources emits,
 * once each source has emitted at least once. Between dispatchCreate and dispatchDestroy it
 * listens on the push bus, re-running observeReplenishData on balance updates and on SCHOOL_PHOTO
 * screen events. setBalance stores the balance used for the cash route and pushes a header built
 * from that balance alone.
 */
class WalletPresenter @Inject constructor(
    authInteractor: AuthInteractor,
    private val historyInteractor: HistoryInteractor,
    private val mainInteractor: WalletInteractor,
    private val pushEventBus: PushEventBus,
    rm: ResourceProvider
) : ReplenishPresenter(authInteractor) {

    private val balanceMapper = BalanceMapper(rm)
    private val operationMapper = OperationMapper(rm)

    private var balance: Balance? = null

    /**
     * Holds the push-event subscription from dispatchCreate until dispatchDestroy disposes it.
     */
    private var subscription: Disposable? = null

    private fun combineBalance(
        balance: Balance,
        walletTypes: List<WalletType>,
        account: AccountEntity
    ) = balanceMapper.buildScreen(account.phone, balance, walletTypes)

    override fun onRefreshRequested() {
    }

    private fun subscribePushEvents() {
        // && binds tighter than ||, so a ScreenEvent passes only when its deepScreen is
        // SCHOOL_PHOTO, while every UpdateBalanceEvent passes. The empty error handler ends the
        // subscription quietly on the first error.
        subscription = pushEventBus.events
            .filter { it is PushEvent.ScreenEvent && it.deepScreen == "SCHOOL_PHOTO" || it is PushEvent.UpdateBalanceEvent }
            .subscribe(
                { observeReplenishData() },
                {}
            )
    }

    override fun onViewAttached() {
        // Does nothing until setBalance has stored a balance whose cash wallet has an id.
        balance?.cashWallet?.id?.let { navigateTo(Screen.ReplenishCashScreen(it)) }
    }

    override fun onViewDetached() {
        navigateTo(Screen.ReplenishPassScreen)
    }

    override fun loadPasses(page: Page): Observable<List<OperationViewData>> {
        // Maps each requested page of history into operation view items.
        return historyInteractor.getOperations(page)
            .map(operationMapper::toItems)
    }

    override fun loadReplenishData(): Observable<ReplenishViewData> {
        return Observable.combineLatest(
            mainInteractor.getBalance(),
            mainInteractor.getWalletTypes(),
            authInteractor.getCurrentUser().toObservable(),
            Function3(::combineBalance)
        )
    }

    fun setBalance(balance: Balance?) {
        this.balance = balance
        // The header is built with no wallet types, so it reflects only this balance until
        // loadReplenishData emits again.
        replenishLiveData.setValue(
            balanceMapper.buildScreen("", balance, emptyList())
        )
        refresh()
    }

    fun openPaymentScreen() {
        navigateTo(Screen.SchoolPassScreen)
    }

    override fun dispatchCreate() {
        super.dispatchCreate()
        // Subscribes after the base setup, and only once per dispatchCreate.
        subscribePushEvents()
    }

    override fun dispatchDestroy() {
        super.dispatchDestroy()
        subscription?.dispose()
    }
}
