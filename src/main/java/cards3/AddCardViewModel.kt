/*
 * Takes a card number and secret and submits them through the card interactor. A loading state
 * shows while the request runs, and the view navigates to the root screen once the card is added.
 */
package cards3

import app.base.AuthViewModel2
import app.common.SingleLiveEvent
import app.navigation.Screen
import app.rx.SchedulerProvider
import interactor.AuthInteractor
import interactor.CardInteractor
import javax.inject.Inject
import ru.lorririx.volga.model.Card

class AddCardViewModel @Inject constructor(
        authInteractor: AuthInteractor,
        private val cardsInteractor: CardInteractor
) : AuthViewModel2(authInteractor) {

    private var cardNumber = ""
    var secret = ""
    val events: SingleLiveEvent<Unit> = SingleLiveEvent()

    fun addCard() {
        // Loading is shown on subscribe and hidden on terminate, so it clears after success or
        // error. The result is observed on the main thread before navigation.
        val shared = cardsInteractor.addTransportCard(cardNumber, secret)
                .doOnSubscribe { showLoading() }
                .doOnTerminate { hideLoading() }
                .observeOn(SchedulerProvider.mainThread())
        subscribe(shared, ::onCardAdded, allowFake = true)
    }

    fun setCardNumber(number: String, notifyOnInput: Boolean) {
        // Fires only when the input grows, e.g. from "12" to "123". Deletions and same-length
        // edits send no event.
        if (notifyOnInput && number.length > cardNumber.length) {
            events.sendNull()
        }
        cardNumber = number
    }

    private fun onCardAdded(card: Card) {
        navigateTo(Screen.RootScreen())
    }
}
