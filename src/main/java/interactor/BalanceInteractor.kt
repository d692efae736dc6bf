/*
 * Wraps wallet repository calls for buying preset wallets, replenishing wallets and reading
 * cashbacks, tariffs and presets, and subscribes each one on the io scheduler. Only the preset
 * purchase first resolves the current user id through AuthInteractor and passes it on as the
 * passenger id.
 */
package interactor

import di.factories.WalletRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.lorririx.volga.model.Replenishment
import ru.lorririx.volga.model.Tariff
import ru.lorririx.volga.model.UrlResponse
import ru.lorririx.volga.model.WalletPreset
import ru.lorririx.volga.model.WalletType

class BalanceInteractor @Inject constructor(
		private val authInteractor: AuthInteractor,
		private val balanceRepository: WalletRepository
) {

	/**
	 * The repository call waits for the user id through flatMapObservable, so it runs only after
	 * the id is emitted, and its UrlResponse goes to the caller.
	 */
	fun buyPresetWallet(presetId: Long, paySystem: Int): Observable<UrlResponse> {
		return authInteractor.getCurrentUserId()
				.flatMapObservable { passengerId ->
					balanceRepository.walletFromPreset(passengerId, presetId, paySystem)
				}
				.subscribeOn(Schedulers.io())
	}

	fun getCashbacks(): Observable<List<Replenishment>> {
		return balanceRepository.getCashReplenishments().subscribeOn(Schedulers.io())
	}

	fun getSingleTariff(id: Long): Observable<Tariff> {
		return balanceRepository.getSingleTariff(id).subscribeOn(Schedulers.io())
	}

	fun getWalletPresets(passengerId: Long?): Observable<List<WalletPreset>> {
		// The wallet type is always MAIN_PASS_CATEGORIES, and a null passengerId is passed to the
		// repository unchanged.
		return balanceRepository.getWalletPresets(WalletType.MAIN_PASS_CATEGORIES, passengerId)
				.subscribeOn(Schedulers.io())
	}

	fun replenish(walletId: Long, paySystem: Int): Observable<UrlResponse> {
		return balanceRepository.replenishWallet(walletId, paySystem).subscribeOn(Schedulers.io())
	}

}
