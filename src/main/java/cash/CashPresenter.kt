package cash

import app.common.ResourceProvider
import interactor.AuthInteractor
import interactor.BalanceInteractor
import io.reactivex.Observable
import javax.inject.Inject
import ru.lorririx.volga.model.UrlResponse

/**
 * Tops up the passenger's cash wallet; the payment page ends on the root screen.
 */
class CashPresenter @Inject constructor(
    authInteractor: AuthInteractor,
    rm: ResourceProvider,
    replenishInteractor: BalanceInteractor
) : BasePresenter(authInteractor, rm, replenishInteractor) {

    private var walletId: Long = -1

    fun setWalletId(walletId: Long) {
        this.walletId = walletId
    }

    override fun requestUrl(code: Int): Observable<UrlResponse> = replenishInteractor.replenish(walletId, code)
}
