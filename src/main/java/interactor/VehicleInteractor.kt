/*
 * Exposes transport data from the repository as RxJava streams subscribed on the io scheduler, and
 * keeps a per-vehicle map of marker points in the repository. fetchVehicles turns each vehicle
 * list into map models, updating each vehicle's point from its previous one and replacing the
 * stored map with only the vehicles just received. getVehiclePoints advances each stored point one
 * step and saves the result, so repeated calls move markers between fetches. clearVehicles empties
 * that map.
 */
package interactor

import app.map2.Vehicle2
import app.route.search.VehicleMarkerBuilder
import di.factories.TransportRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.lorririx.volga.model.Arrival
import ru.lorririx.volga.model.ArrivalRoute
import ru.lorririx.volga.model.MapAreaCords
import ru.lorririx.volga.model.PathPoint
import ru.lorririx.volga.model.Route
import ru.lorririx.volga.model.Schedule
import ru.lorririx.volga.model.Station
import ru.lorririx.volga.model.Vehicle
import ru.lorririx.volga.model.VehiclePoint
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class VehicleInteractor @Inject constructor(
    private val repository: TransportRepository,
    private val vehicleMapper: VehicleMarkerBuilder,
) {

    /**
     * Deferred so the map is cleared when the Completable is subscribed to, not when it is built.
     */
    fun clearVehicles(): Completable = Completable.defer {
        repository.setVehiclePoints(emptyMap())
        Completable.complete()
    }

    fun getStations(cords: MapAreaCords): Observable<MutableList<Station>> =
        repository.getStationsInArea(cords)
            .subscribeOn(Schedulers.io())

    /**
     * Each list the area query emits passes through getVehiclesFor, so the stored points follow
     * the latest fetch.
     */
    fun fetchVehicles(cords: MapAreaCords): Observable<List<Vehicle2>> =
        repository.getVehiclesInArea(cords)
            .flatMap(::getVehiclesFor)
            .subscribeOn(Schedulers.io())

    fun getRoute(routeId: Long): Observable<Route> = repository.getRoute(routeId).subscribeOn(Schedulers.io())
    fun getRouteArrivals(routeId: Long): Observable<List<ArrivalRoute>> =
        repository.getRouteArrivals(routeId).subscribeOn(Schedulers.io())

    fun getRoutePath(routeId: Long): Observable<List<PathPoint>> =
        repository.getRoutePath(routeId).subscribeOn(Schedulers.io())

    fun getRoutes(): Observable<List<Route>> = repository.getRoutes().subscribeOn(Schedulers.io())
    fun getStationRoutes(stationId: Long): Observable<List<Route>> =
        repository.getRoutesFor(stationId).subscribeOn(Schedulers.io())

    fun getSchedules(stationId: Long, date: Date): Observable<List<Schedule>> =
        repository.getSchedules(stationId, date).subscribeOn(Schedulers.io())

    fun getStationArrivals(stationId: Long): Observable<List<ArrivalRoute>> =
        repository.getStationArrivals(stationId).subscribeOn(Schedulers.io())

    fun getVehicle(vehicleId: String): Observable<Vehicle> = repository.getVehicle(vehicleId)
        .subscribeOn(Schedulers.io())

    fun getVehicleArrivals(vehicleId: String): Observable<List<Arrival>> =
        repository.getVehicleArrivals(vehicleId).subscribeOn(Schedulers.io())

    fun getVehiclesOnRoute(routeId: Long): Observable<List<Vehicle>> =
        repository.getVehiclesByRoute(routeId).subscribeOn(Schedulers.io())

    /**
     * Reading, stepping and writing all happen inside defer, so each subscription advances the
     * points again. An empty stored map yields an empty result.
     */
    fun getVehiclePoints(): Single<Map<String, VehiclePoint>> =
        Single.defer {
            val oldPoints = repository.getVehiclePoints()
            // advance every known vehicle point by one step
            val points = oldPoints.map { it.key to it.value.performStep() }.toMap()
            repository.setVehiclePoints(points)
            // A new map is emitted 200 ms after the write, which paces repeated polling.
            Single.just(points.toMap())
        }
            .delay(200L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())

    private fun getVehiclesFor(vehicles: List<Vehicle>): Observable<List<Vehicle2>> =
        Observable.defer {
            val oldPoints = repository.getVehiclePoints()
            val points: MutableMap<String, VehiclePoint> = mutableMapOf()

            val compounds = vehicles.map { vehicle ->
                val oldPoint = oldPoints[vehicle.id]
                // A vehicle that is missing from the previous map passes null as its old point.
                val newPoint = vehicleMapper.updatePoint(vehicle, oldPoint)
                points[vehicle.id] = newPoint

                // The model is placed at the freshly updated point, so the marker and the stored
                // point agree.
                val model = vehicleMapper.buildModelAt(vehicle, newPoint)
                return@map model
            }

            // The map is replaced, not merged: vehicles absent from this list lose their stored
            // points.
            repository.setVehiclePoints(points)
            Observable.just(compounds)
        }

    companion object
}
