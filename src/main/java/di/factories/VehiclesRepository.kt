/*
 * Fetches nearby vehicles from NIOKRApi and keeps a separate in-memory stream of the last
 * published list. Fetch results are not pushed into the stream; a caller must pass them to
 * publishVehicles.
 */
package di.factories

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton
import ru.lorririx.volga.api.NIOKRApi
import ru.lorririx.volga.model.Vehicle

@Singleton
class VehiclesRepository @Inject constructor(api: NIOKRApi) {

    private val niokrApi: NIOKRApi = api

    private val vehiclesSubject: BehaviorSubject<List<Vehicle>> = BehaviorSubject.create()

    fun getVehicles(latitude: Double, longitude: Double): Observable<List<Vehicle>> {
        return niokrApi.getVehicles(latitude, longitude)
    }

    fun getVehiclesStream(): Observable<List<Vehicle>> {
        // Returned as Observable so readers cannot emit, and new subscribers get the latest list
        // at once.
        return vehiclesSubject
    }

    fun publishVehicles(vehicles: List<Vehicle>) {
        vehiclesSubject.onNext(vehicles)
    }
}
