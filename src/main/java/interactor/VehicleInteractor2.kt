/*
 * Gives read access to the repository's vehicle stream and fetches vehicles near a location. The
 * fetch runs only when the geo-payment resource flag is on, and each fetched list is published
 * back into the repository.
 */
package interactor

import com.yandex.mapkit.geometry.Point
import di.factories.VehiclesRepository
import io.reactivex.Observable
import javax.inject.Inject
import app.common.ResourceProvider
import ru.lorririx.volga.model.Vehicle
import ru.datapax.izhevsk.R
import app.rx.SchedulerProvider as AppSchedulers
import app.rx.SchedulerProvider

class VehicleInteractor2 @Inject constructor(private val repo: VehiclesRepository,
                                             private val rm: ResourceProvider) {

    fun getVehicles(): Observable<List<Vehicle>> {
        return repo.getVehiclesStream()
    }

    fun updateAndSendVehicles(currentLocation: Point): Observable<List<Vehicle>> {
        // With the flag off, filter drops the value, so the result completes empty with no request
        // and no publish. doOnNext follows observeOn, so publishVehicles runs on the ui scheduler.
        return Observable.just(rm.getBoolean(R.bool.geo_payment_enabled))
                .filter { enabled -> enabled }
                .flatMap { repo.getVehicles(currentLocation.latitude, currentLocation.longitude) }
                .subscribeOn(AppSchedulers.io())
                .observeOn(SchedulerProvider.ui())
                .doOnNext(repo::publishVehicles)
    }
}
