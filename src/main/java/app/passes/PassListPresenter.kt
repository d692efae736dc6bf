/*
 * Lists the passes that can be bought for one card and starts a purchase. requestWallets zips the
 * preset-passes stream with the card stream and hands each pair to the mapper, which groups the
 * passes by PassGroupKey using that card. requestBuyPass asks the interactor for a purchase URL
 * for the chosen pass. openUrl shows that URL in a web view under request code 10, and an OK
 * result for it is reported as payment success. setCardId should run before any request, because
 * each request reads cardId.
 */
package app.passes

import android.app.Activity
import mapper.PassMapper as PassesMapper
import app.navigation.Screen
import android.content.Intent
import app.common.ResourceProvider
import interactor.AuthInteractor
import interactor.CardInteractor
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import pass.Pass
import replenish.BasePassesPresenter
import ru.lorririx.volga.model.Card
import ru.lorririx.volga.model.CardPass
import ru.lorririx.volga.model.UrlResponse

class PassListPresenter @Inject constructor(
    authInteractor: AuthInteractor,
    private val interactor: CardInteractor,
    private val passesMapper: PassesMapper,
    rm: ResourceProvider
) : BasePassesPresenter(authInteractor, rm) {

    private var cardId: String = ""

    /**
     * Matches the two-argument BiFunction shape that zip needs, so it can be passed as a function
     * reference.
     */
    private fun mapPasses(passes: List<CardPass>, card: Card): Map<Pass.PassGroupKey, List<Pass>> {
        return passesMapper.groupPasses(passes, card)
    }

    override fun requestWallets(walletId: Long?): Observable<Map<Pass.PassGroupKey, List<Pass>>> {
        val passesObservable = interactor.getPresetPasses(cardId, walletId)
        val cardObservable = interactor.getCard(cardId)
        // zip emits only once both sources have emitted, pairing the n-th passes list with the
        // n-th card. A second card emission with no matching passes list produces no new output.
        return Observable.zip(
            passesObservable,
            cardObservable,
            BiFunction(::mapPasses)
        )
    }

    override fun requestBuyPass(passPreset: Pass): Observable<UrlResponse> {
        return interactor.buyPass(cardId, passPreset.id)
    }

    override fun openUrl(url: String) {
        // Code 10 pairs with the check in dispatchActivityResult below.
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
