/*
 * Joins the current user from AuthInteractor with wallet repository calls for balances, wallets,
 * locations and wallet types, and subscribes most of them on the io scheduler. When the remote
 * balance load fails, the error goes to AuthInteractor.ErrorHandler.wrapAuthError together with a
 * fallback that reads the locally stored balance. The tutorial check compares an intro version
 * kept in preferences with a resource value. setupBms clears cashback data keyed by the current
 * user's phone.
 */
package interactor

import app.common.ResourceProvider
import di.factories.PreferenceStore
import di.factories.WalletRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import cashback.CashBackProvider
import ru.lorririx.volga.model.Balance
import ru.lorririx.volga.model.Location
import ru.lorririx.volga.model.UrlResponse
import ru.lorririx.volga.model.WalletType
import ru.datapax.izhevsk.R

class WalletInteractor @Inject constructor(
		private val authInteractor: AuthInteractor,
		private val repository: WalletRepository,
		private val cashBackProvider: CashBackProvider,
		private val prefRepository: PreferenceStore,
		private val rm: ResourceProvider
) {
	fun addMobileCard(): Observable<UrlResponse> {
		// Creates a wallet of the card type that WalletType picks from resources. It then starts a
		// replenishment of the new wallet's id with pay system 100, so the caller gets that
		// replenishment's URL.
		return repository.addWallet(WalletType.getWalletCardType(rm))
				.flatMap { repository.replenishWallet(it.id, 100) }
				.subscribeOn(Schedulers.io())
	}

	fun checkShowTutorial(): Maybe<Unit> {
		// Emits Unit only when the stored version, which defaults to 0, is below the resource
		// version. For example, stored 1 and resource 2 writes 2 and then emits. Equal or higher
		// versions complete empty, so the tutorial shows once per version increase.
		return prefRepository.getIntSingle(KEY_INTRO_VERSION, 0)
				.flatMapMaybe { version ->
					val currentVersion = rm.getInteger(R.integer.tutorial_intro_version)
					if (version < currentVersion) {
						// Обновляем версию и показываем туториал
						prefRepository.putIntAsync(KEY_INTRO_VERSION, currentVersion)
								.andThen(Maybe.just(Unit))
					} else {
						Maybe.empty()
					}
				}
	}

	fun getBalance(): Observable<Balance> {
		return authInteractor.getCurrentUserId().flatMapObservable { repository.loadBalance(it) }
				.onErrorResumeNext { e: Throwable ->
					AuthInteractor.ErrorHandler.wrapAuthError(e) {
						// An empty local store still yields one value, a default Balance().
						loadLocalBalance().defaultIfEmpty(Balance())
					}
				}.subscribeOn(Schedulers.io())
	}

	fun getLocations(): Observable<List<Location>> {
		return repository.getLocations().subscribeOn(Schedulers.io())
	}

	fun getWalletTypes(): Observable<List<WalletType>> {
		return repository.getWalletTypes().subscribeOn(Schedulers.io())
	}

	fun loadLocalBalance(): Observable<Balance> {
		return repository.loadLocalBalance().subscribeOn(Schedulers.io())
	}

	fun removeWallet(id: Long): Completable {
		return repository.removeWallet(id).subscribeOn(Schedulers.io())
	}

	fun requestBalance(): Observable<Balance> {
		// Unlike getBalance, errors here are passed on with no local fallback.
		return authInteractor.getCurrentUserId()
				.flatMapObservable { repository.requestBalance(it) }
				.subscribeOn(Schedulers.io())
	}

	fun setupBms(): Completable {
		return authInteractor.getCurrentUser().flatMapCompletable { passenger ->
			Completable.defer {
				cashBackProvider.clearCashBack(passenger.phone)
				Completable.complete()
			}
		}
	}

	companion object {
		private const val KEY_INTRO_VERSION = "intro_version"
	}
}
