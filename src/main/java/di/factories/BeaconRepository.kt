/*
 * Passes beacon and vehicle-by-beacon queries straight to the client API. It also relays lists of
 * beacon view data from publishVehicles to observeBeacons through one shared subject.
 */
package di.factories

import beacon.BeaconViewData
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.lorririx.volga.api.ClientApi
import ru.lorririx.volga.model.BeaconUuid
import ru.lorririx.volga.model.Vehicle
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BeaconRepository @Inject constructor(private val api: ClientApi) {

	/**
	 * A PublishSubject keeps no history, so a list published before anyone observes is lost to
	 * later observers.
	 */
	private val beaconsSubject: PublishSubject<List<BeaconViewData>> = PublishSubject.create()

	fun getBeacons(): Observable<List<BeaconUuid>> = api.getBeacons()

	fun getVehicleByBeacon(uuid: String, major: String, minor: String, age: Int?): Observable<Vehicle> =
		api.getVehicleByBeacon(uuid, major, minor, age)

	fun observeBeacons(): Observable<List<BeaconViewData>> = beaconsSubject

	fun publishVehicles(vehicles: List<BeaconViewData>) {
		beaconsSubject.onNext(vehicles)
	}
}
