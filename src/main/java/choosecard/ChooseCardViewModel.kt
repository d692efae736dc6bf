package choosecard

import app.base.AuthViewModel2
import app.navigation.Screen
import app.rx.SchedulerProvider
import interactor.AuthInteractor
import interactor.CardInteractor
import javax.inject.Inject

/**
 * Choice between a bank card and a transport card. ChooseCardActivity wires the bank-card button to
 * [onCancel] and the transport-card button to [onNext].
 */
class ChooseCardViewModel @Inject constructor(
    authInteractor: AuthInteractor,
    private val cardInteractor: CardInteractor
) : AuthViewModel2(authInteractor) {

    /** Bank card: the server's binding page is opened; it ends on the root screen. */
    fun onCancel() {
        subscribe(cardInteractor.addBankCard()
            .doOnSubscribe { showLoading() }
            .doOnTerminate { hideLoading() }
            .observeOn(SchedulerProvider.mainThread()), {
            navigateTo(Screen.WebViewBaseScreen.WebViewRootScreen(it.url))
        })
    }

    /** Transport card: the card number form. */
    fun onNext() {
        navigateTo(Screen.AddCardScreen)
    }
}
