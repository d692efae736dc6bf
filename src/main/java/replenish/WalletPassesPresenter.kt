/*
 * Supplies the wallet-preset side of the purchase screen. Presets for an optional location come
 * from the balance interactor and are grouped into a keyed map by the mapper, and the URL returned
 * by a purchase is opened in an in-app web view screen.
 */
package replenish

import interactor.AuthInteractor
import interactor.BalanceInteractor
import app.navigation.Screen as Screens
import io.reactivex.Observable
import pass.Pass
import pass.Pass.PassGroupKey
import mapper.PassMapper as PassesMapper
import app.common.ResourceProvider
import ru.lorririx.volga.model.UrlResponse
import javax.inject.Inject

class WalletPassesPresenter @Inject constructor(
    authInteractor: AuthInteractor,
    private val interactor: BalanceInteractor,
    private val passesMapper: PassesMapper,
    private val resources: ResourceProvider
) : BasePassesPresenter(authInteractor, resources) {

    /**
     * Sends the preset id and its wallet type id; the returned URL is opened by openUrl.
     */
    override fun requestBuyPass(pass: Pass): Observable<UrlResponse> =
        interactor.buyPresetWallet(pass.id, pass.walletTypeId)

    override fun openUrl(url: String) {
        navigateTo(Screens.WebViewBaseScreen.WebViewRootScreen(url))
    }

    override fun requestWallets(locationId: Long?): Observable<Map<PassGroupKey, List<Pass>>> {
        // The location id, null on the first load, goes unchanged to getWalletPresets.
        return interactor.getWalletPresets(locationId).map { passesMapper.groupByType(it) }
    }
}
