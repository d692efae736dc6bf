/*
 * Serves wallet, balance, tariff, location, replenishment and preset data, mostly with a
 * cache-then-network pattern. Each such getter concatenates the local copy with an API request
 * whose result is written back to the local store before it is emitted. Because concat subscribes
 * to the remote part only after the local part completes, subscribers get the cached value first
 * and the fresh one second. Wallet changes such as add, remove, replenish and creation from a
 * preset go straight to the API.
 */
package di.factories

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import ru.lorririx.volga.api.ClientApi
import ru.lorririx.volga.api.request.AddWalletRequest
import ru.lorririx.volga.api.request.AmountRequest
import ru.lorririx.volga.api.request.LoginRequest
import ru.lorririx.volga.api.request.WalletFromPresetRequest
import ru.lorririx.volga.model.Balance
import ru.lorririx.volga.model.Location
import ru.lorririx.volga.model.Replenishment
import ru.lorririx.volga.model.Tariff
import ru.lorririx.volga.model.UrlResponse
import ru.lorririx.volga.model.Wallet
import ru.lorririx.volga.model.WalletPreset
import ru.lorririx.volga.model.WalletType
import app.data.repository.BalanceRepository
import app.data.repository.WalletRepository as LocalWalletRepository
import app.data.repository.LocationRepository
import app.data.repository.ReplenishmentRepository
import app.data.repository.TariffRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WalletRepository @Inject constructor(
    private val api: ClientApi,
    private val prefRepo: PreferenceStore,
    private val balanceLocal: BalanceRepository,
    private val walletLocal: LocalWalletRepository,
    private val tariffsLocal: TariffRepository,
    private val locationsLocal: LocationRepository,
    private val replenishmentLocal: ReplenishmentRepository
) {
	fun removeWallet(walletId: Long): Completable = api.removeWallet(walletId).ignoreElements()

	fun replenishWallet(id: Long, amount: Int): Observable<UrlResponse> =
		api.replenishWallet(id, AmountRequest(amount))

    /**
     * Logging in with the passenger id yields the balance. It is saved locally first and emitted
     * only after the save completes, so a failed save surfaces as an error instead of the balance.
     */
    fun requestBalance(passengerId: Long): Observable<Balance> =
        api.login(LoginRequest(passengerId)).flatMap { balance ->
            balanceLocal.saveBalance(balance).andThen(Observable.just(balance))
        }

	fun addWallet(type: Int): Observable<Wallet> = api.addWallet(AddWalletRequest(type))

	fun walletFromPreset(
		age: Long,
		presetId: Long,
		bankId: Int
	): Observable<UrlResponse> =
		api.walletFromPreset(WalletFromPresetRequest(age, presetId, bankId))

	// Сохраняет пустой набор доступных типов кошельков
	fun saveWalletTypes(): Completable {
		return prefRepo.putStringSetAsync("pref_available_wallet_types", setOf())
	}

    fun loadBalance(passengerId: Long): Observable<Balance> {
        // If the local read completes without a value, only the fetched balance arrives; if the
        // local read fails, the request never starts.
        return Observable.concat(loadLocalBalance(), requestBalance(passengerId))
    }

    fun getCashReplenishments(): Observable<List<Replenishment>> {
        // Each successful fetch replaces the stored replenishments as a whole.
        val remote = api.getCashReplenishments().flatMap { items ->
            replenishmentLocal.replaceAll(items).andThen(Observable.just(items))
        }
        return Observable.concat(
            replenishmentLocal.getReplenishments().toObservable(),
            remote
        )
    }

    fun getLocations(): Observable<List<Location>> {
        return Observable.concat(locationsLocal.getLocations().toObservable(), fetchLocations())
    }

    fun getSingleTariff(locationId: Long): Observable<Tariff> {
        val remote = api.getTariffs(locationId).flatMap { list ->
            tariffsLocal.replaceByLocation(list, locationId)
                .andThen(Observable.just(list.firstOrNull() ?: Tariff()))
        }
        return Observable.concat(
            tariffsLocal.getTariff(locationId).toObservable(),
            remote
        )
    }

    fun getWalletTypes(): Observable<List<WalletType>> {
        val remote = api.getWalletTypes().flatMap { types ->
            walletLocal.saveWalletTypes(types).andThen(Observable.just(types))
        }.subscribeOn(Schedulers.io())
        return Observable.concat(walletLocal.getWalletTypes().toObservable(), remote)
    }

    fun getWalletPresets(
        walletCategorIds: List<Int>,
        locationId: Long?
    ): Observable<List<WalletPreset>> {
        return Observable.concat(
            walletLocal.getPresets(walletCategorIds, locationId).toObservable(),
            requestWalletPresets(walletCategorIds, locationId)
        )
    }

    fun loadLocalBalance(): Observable<Balance> {
        return balanceLocal.getBalance().toObservable()
    }

    private fun requestWalletPresets(
        walletCategorIds: List<Int>,
        locationId: Long?
    ): Observable<List<WalletPreset>> {
        // Category ids are sent as one comma-joined string, so [1, 4] becomes "1,4". The presets
        // are then saved under the same locationId, which may be null.
        return api.getWalletsPreset(walletCategorIds.joinToString(","), locationId).flatMap { presets ->
            walletLocal.savePresets(presets, locationId).andThen(Observable.just(presets))
        }
    }

    private fun fetchLocations(): Observable<List<Location>> {
        // The fetched list replaces all stored locations before it is emitted.
        return api.getLocations().flatMap { locations ->
            locationsLocal.replaceAll(locations).andThen(Observable.just(locations))
        }
    }

    companion object
}
