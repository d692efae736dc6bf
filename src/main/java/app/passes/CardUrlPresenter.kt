/*
 * Replenishes a card through a web page: requestUrl asks the card interactor for a replenish URL
 * for the stored card id, and openWebPage shows that URL in a plain web view, expecting a result
 * back. When that web view returns OK under request code 10, the payment counts as successful.
 * setCardId must be called before requestUrl.
 */
package app.passes

import android.app.Activity
import app.navigation.Screen
import android.content.Intent
import app.common.ResourceProvider
import cash.BasePresenter
import interactor.AuthInteractor
import interactor.BalanceInteractor
import interactor.CardInteractor
import javax.inject.Inject

class CardUrlPresenter @Inject constructor(
    authInteractor: AuthInteractor,
    private val cardsInteractor: CardInteractor,
    rm: ResourceProvider,
    replenishInteractor: BalanceInteractor
) : BasePresenter(authInteractor, rm, replenishInteractor) {

    private var cardId: String = ""

    override fun requestUrl(code: Int) = cardsInteractor.replenishCard(cardId, code)

    override fun openWebPage(url: String) {
        // Request code 10 must match the check in dispatchActivityResult, or the web view's result
        // would not be recognised as a payment outcome.
        navigateToForResult(Screen.WebViewBaseScreen.WebViewPlainScreen(url), 10)
    }

    fun setCardId(cardId: String) {
        this.cardId = cardId
    }

    override fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == 10 && resultCode == Activity.RESULT_OK -> onPaymentSuccess()

            else -> super.dispatchActivityResult(requestCode, resultCode, data)
        }
    }

    companion object
}
