/*
 * Loads the wallet balance and the card list, maps them to view data and publishes them through
 * LiveData, and turns clicks into navigation. refreshBalance pairs the balance and card streams
 * and stores the sorted cards and their mapped items. Once both streams complete, it starts a
 * polling loop that patches single card items in place. dispatchCreate subscribes to push events
 * that trigger refreshBalance, and dispatchDestroy disposes that subscription and the polling.
 */
package app.balance

import analytics.Analytics
import app.navigation.Screen
import app.base.SimpleAuthViewModel
import app.common.LoggingErrorConsumer
import app.common.ResourceProvider
import app.push.PushEventBus
import app.services.MainServicesProvider
import interactor.AuthInteractor
import interactor.CardInteractor
import interactor.WalletInteractor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import ru.lorririx.volga.model.Balance
import ru.lorririx.volga.model.Card
import ru.lorririx.volga.model.PushEvent
import ru.lorririx.volga.ui.main.widget.MainServicesView
import ru.datapax.izhevsk.R
import androidx.lifecycle.MutableLiveData
import ui.balance.BalanceViewMapper
import ui.balance.CardViewMapper
import app.balance2.BalanceViewData
import app.balance2.CardViewData
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BalanceCardsPresenter @Inject constructor(
        authInteractor: AuthInteractor,
        private val interactor: WalletInteractor,
        private val cardsInteractor: CardInteractor,
        private val balanceMapper: BalanceViewMapper,
        private val analytics: Analytics,
        private val cardsMapper: CardViewMapper,
        private val pushEventBus: PushEventBus,
        private val getMainServicesUseCase: MainServicesProvider,
        private val rm: ResourceProvider
) : SimpleAuthViewModel(authInteractor) {

    val balanceLiveData = MutableLiveData<BalanceViewData>()
    val cardsLiveData = MutableLiveData<List<CardViewData>>()
    val servicesLiveData = MutableLiveData<List<MainServicesView.ServiceItem>>()
    private val cardItems = mutableListOf<CardViewData>()
    private var balance: Balance? = null
    private var cards: List<Card> = listOf()
    private var cardsSubscription: Disposable? = null
    private var pushSubscription: Disposable? = null

    fun loadInitialData() {

        // The resource flag picks the mobile-card flow; otherwise openBalanceDetails does nothing
        // until refreshBalance has stored a balance.
        if (rm.getBoolean(R.bool.mobile_only_cards_mode)) {
            addMobileCard()
        } else {
            openBalanceDetails()
        }
    }

    private fun addMobileCard() {
        // The loading indicator is shown on subscribe and hidden on terminate, and the returned
        // url opens a web view on the main thread.
        subscribe(interactor.addMobileCard()
                .doOnSubscribe { showLoading() }
                .doOnTerminate { hideLoading() }
                .observeOn(AndroidSchedulers.mainThread()), {
            navigateTo(Screen.WebViewBaseScreen.WebViewRootScreen(it.url))
        })
    }

    private fun setBalanceAndCards(balance: Balance, cards: List<Card>) {
        this.balance = balance
        // Sorting by id keeps cards and cardItems in the same order, which the index-based
        // patching in subscribeCardUpdates relies on.
        this.cards = cards.sortedBy { it.id }
        cardItems.clear()
        cardItems.addAll(cardsMapper.mapCards(this.cards))
        balanceLiveData.value = balanceMapper.mapBalance(balance)
        // LiveData holds the cardItems instance itself, so later in-place edits change the list
        // observers already have.
        cardsLiveData.value = cardItems
    }

    private fun getCardsSource(): Observable<List<Card>> {

        // With the flag off, one empty list is emitted and the stream completes, so combineLatest
        // can still emit the balance.
        return if (rm.getBoolean(R.bool.cads_enable)) {
            cardsInteractor.getCards()
        } else {
            Observable.just(listOf())
        }
    }

    private fun loadMainServices() {
        servicesLiveData.value = getMainServicesUseCase.buildServices()
    }

    private fun subscribePushEvents() {
        // Only UpdateBalanceEvent triggers a refresh; the handle is kept so dispatchDestroy can
        // dispose it.
        pushSubscription = pushEventBus.events
                .filter { it is PushEvent.UpdateBalanceEvent }
                .subscribe({
                    refreshBalance()
                }, LoggingErrorConsumer())
    }

    private fun subscribeCardUpdates() {
        // Each completed refresh restarts polling, so the old loop is disposed first to avoid
        // running two loops at once.
        cardsSubscription?.dispose()

        // Reloads every card again each five minutes
        cardsSubscription = Observable.fromIterable(cards)
                .repeatWhen {
                    // repeatWhen resubscribes to the cards snapshot after each timer tick, so the
                    // first pass runs at once and then again every five minutes.
                    Observable.timer(5, TimeUnit.MINUTES).repeat()
                }
                .flatMap { cardsInteractor.getCard(it.id) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ card ->
                    val index = cardItems.indexOfFirst { it.id == card.id }
                    // A card missing from cardItems gives index -1 and is skipped.
                    if (index >= 0 && index < cardItems.size) {
                        cardItems[index] = cardsMapper.mapCard(card)
                        // Assigning the same list again is what notifies observers of the in-place
                        // change.
                        cardsLiveData.value = cardItems
                    }
                }, LoggingErrorConsumer())
    }

    fun onCardClicked(cardId: String) {
        // An unknown id finds nothing and no navigation happens.
        cards.find { it.id == cardId }?.let {
            navigateTo(Screen.CardOperationsScreen(it))
        }
    }

    fun onBalanceClicked() {
        balance?.let {
            navigateTo(Screen.MobileCardOperationsScreen(it))
        }
    }

    fun refreshBalance() {
        addDisposable {
            // combineLatest emits only after both sources have emitted, and polling starts through
            // the completion callback, only after both complete.
            Observable.combineLatest(interactor.getBalance(), getCardsSource(),
                    BiFunction<Balance, List<Card>, Pair<Balance, List<Card>>> { balance, cards ->
                        Pair(balance, cards)
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate { hideLoading() }
                    .subscribe({
                        setBalanceAndCards(it.first, it.second)
                    }, errorHandler, ::subscribeCardUpdates)
        }
    }

    fun onServiceClicked(serviceItem: MainServicesView.ServiceItem) {

        // The analytics event is optional and is logged before navigating.
        serviceItem.analyticsEvent?.let { analytics.logEvent(it) }
        navigateTo(serviceItem.destination)

    }

    fun openBalanceDetails() {
        balance?.let {
            navigateTo(Screen.OperationsScreen(it))
        }
    }

    override fun dispatchDestroy() {
        super.dispatchDestroy()
        // These two subscriptions are held outside addDisposable, so they are disposed here by
        // hand.
        pushSubscription?.dispose()
        cardsSubscription?.dispose()
    }

    override fun resumeChildren() {
        super.resumeChildren()
        // The service list is rebuilt on every resume.
        loadMainServices()
    }

    override fun dispatchCreate() {
        subscribePushEvents()
    }

    companion object
}
