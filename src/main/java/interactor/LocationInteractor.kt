/*
 * Reads locations from the wallet repository and picks the selected one by matching them against
 * an id stored in preferences. The setter writes the id back under the same key that
 * getSelectedLocation reads.
 */
package interactor

import app.rx.SchedulerProvider as AppSchedulers
import app.common.ResourceProvider
import app.map2.MapZoomConfig
import di.factories.PreferenceStore
import di.factories.WalletRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import ru.lorririx.volga.model.Location

class LocationInteractor
@Inject constructor(
    private val balanceRepo: WalletRepository,
    private val prefRepo: PreferenceStore,
    private val rm: ResourceProvider
) {

    fun getLocations(): Observable<List<Location>> {
        return balanceRepo.getLocations()
            .subscribeOn(AppSchedulers.io())
    }

    fun getSelectedLocation(): Single<Location> {
        // zip waits for both the first location list and the stored id. firstOrError makes the
        // result fail if the locations stream completes without emitting.
        return Single.zip(
            getLocations().firstOrError(),
            prefRepo.getLongSingle("pref_selected_location"),
            BiFunction<List<Location>, Long, Location> { locations, id ->
                val point = MapZoomConfig.targetPoint(rm)
                // Fallbacks run in order: the location whose id matches, then the first location,
                // then a new Location at the map target point. An empty list still yields a value.
                locations.firstOrNull { it.id == id }
                    ?: locations.firstOrNull()
                    ?: Location(lat = point.latitude, lng = point.longitude)
            })
    }

    fun setSelectedLocation(id: Long): Completable = prefRepo.putLongAsync("pref_selected_location", id)

}
