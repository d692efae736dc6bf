/*
 * Holds the current ride list and the selected vehicle id in memory. Setters and getters are
 * wrapped in defer, so nothing changes or is read until subscription, while clear acts at once.
 */
package di.factories

import app.common.Optional
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton
import ru.lorririx.volga.model.Ride
import ru.lorririx.volga.model.Station

@Singleton
class RidesCache @Inject constructor() {
    private val ridesCache = CopyOnWriteArrayList<Ride>()
    private var selectedVehicleId: String? = null

    fun setEndStation(station: Station?): Completable {
        return Completable.defer {
            // Mutates the cached Ride objects themselves, so lists already returned by
            // getCachedRides see the change too.
            ridesCache.forEach { it.endStation = station }
            Completable.complete()
        }
    }

    fun setCurrentStation(station: Station?): Completable {
        return Completable.defer {
            ridesCache.forEach { it.currentStation = station }
            Completable.complete()
        }
    }

    fun setVehicleId(vehicleId: String): Completable {
        return Completable.defer {
            selectedVehicleId = vehicleId
            Completable.complete()
        }
    }

    fun replaceRides(ridesCache: List<Ride>): Completable {

        return Completable.defer {
            // Clear and addAll are separate steps, so a concurrent getFirstRide may briefly see an
            // empty cache.
            this.ridesCache.clear()
            this.ridesCache.addAll(ridesCache)
            Completable.complete()
        }
    }

    fun getFirstRide(): Single<Optional<Ride>> {
        return Single.defer { Single.just(Optional(ridesCache.firstOrNull())) }
    }

    fun getCachedRides(): Single<List<Ride>> {
        // toList copies the list but not the Ride objects.
        return Single.defer { Single.just(ridesCache.toList()) }
    }

    fun getVehicleId(): Single<Optional<String>> {
        return Single.defer { Single.just(Optional(selectedVehicleId)) }
    }

    fun clear() {
        ridesCache.clear()
        selectedVehicleId = null
    }
}
