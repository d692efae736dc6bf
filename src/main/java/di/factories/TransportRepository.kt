/*
 * Forwards most route, vehicle, station, arrival, schedule and path-search queries to the client
 * API. It also keeps two in-memory caches, a map of vehicle points and a list of current search
 * results, and each setter replaces its cache as a whole. Search history is split: saving,
 * clearing and recent points use the local history store, while getSearchHistory reads from the
 * API. The cache getters and setters are synchronized on the repository, so one replace cannot
 * interleave with another replace or getter call.
 */
package di.factories

import io.reactivex.Completable
import io.reactivex.Observable
import app.model.Station2
import ru.lorririx.volga.api.ClientApi
import ru.lorririx.volga.api.request.PathsByIdRequest
import ru.lorririx.volga.model.Arrival
import ru.lorririx.volga.model.ArrivalRoute
import ru.lorririx.volga.model.MapAreaCords
import ru.lorririx.volga.model.PathPoint
import ru.lorririx.volga.model.Route
import ru.lorririx.volga.model.SearchHistoryPoint
import ru.lorririx.volga.model.SearchPathResult
import ru.lorririx.volga.model.Station
import ru.lorririx.volga.model.Vehicle
import ru.lorririx.volga.model.VehiclePoint
import app.data.repository.SearchHistoryRepository
import app.common.formatIsoDate
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TransportRepository @Inject constructor(
	private val api: ClientApi,
	private val local: SearchHistoryRepository
) {
	private val vehicles = ConcurrentHashMap<String, VehiclePoint>()
	/**
	 * CopyOnWriteArrayList gives iterators a snapshot, so a list already being iterated stays
	 * stable while setSearchResults rewrites it.
	 */
	private val searchResults = CopyOnWriteArrayList<SearchPathResult>()


	fun getCoordinatesPath(
        x1: Double, y1: Double, x2: Double, y2: Double,
        startPointName: String, endPointName: String,
        startPointSecondName: String, endPointSecondName: String,
        count: Int, age: Int, preferFast: Boolean, avoidTolls: Boolean
	): Observable<List<SearchPathResult>> {
		return api.coordinatesPath(x1, y1, x2, y2, startPointName, endPointName, startPointSecondName, endPointSecondName, count, age, preferFast, avoidTolls)
	}

	fun getRoutes(): Observable<List<Route>> {
		return api.getRoutes()
	}

	fun getVehiclesInArea(cords: MapAreaCords): Observable<List<Vehicle>> {
		// The area corners are sent in the order left longitude, top latitude, right longitude,
		// bottom latitude, followed by the fixed 180 argument.
		return api.getVehicles(cords.leftLng, cords.topLat, cords.rightLng, cords.bottomLat, 180)
	}

	fun getVehiclesByRoute(routeId: Long): Observable<List<Vehicle>> {
		return api.getVehiclesByRoute(routeId)
	}

	fun getRoutePath(routeId: Long): Observable<List<PathPoint>> {
		return api.getRoutePath(routeId)
	}

	fun getVehicle(vehicleId: String): Observable<Vehicle> {
		return api.getVehicle(vehicleId)
	}

    fun saveSearchHistory(points: List<SearchHistoryPoint>): Completable = local.savePoints(points)

    /**
     * Returns the live map itself, not a copy, so callers see later replacements and read it
     * outside this lock.
     */
    @Synchronized
    fun getVehiclePoints() = vehicles

    fun clearLocalCache(): Completable = local.clearHistory()

    fun getSearchHistory(): Observable<List<SearchHistoryPoint>> = api.searchHistory()

    @Synchronized
    fun setVehiclePoints(vehiclesMap: Map<String, VehiclePoint>){
        vehicles.clear()
        vehicles.putAll(vehiclesMap)
    }

    @Synchronized
	fun getSearchResults(): Observable<List<SearchPathResult>> = Observable.just(searchResults)

	// Обновление списка поиска (не путать с историей поиска). Не сохраняется в бд
    @Synchronized
    fun setSearchResults(result: List<SearchPathResult>) {
        // Clearing first makes this a full replacement; passing an empty result leaves the list
        // empty.
        searchResults.clear()
        searchResults.addAll(result)
    }

	fun getRouteArrivals(routeId: Long): Observable<List<ArrivalRoute>> {
		return api.getRouteArrivals(routeId)
	}

	fun getVehicleArrivals(vehicleId: String): Observable<List<Arrival>> {
		return api.getVehicleArrivals(vehicleId)
	}

	fun getStationsByQuery(query: String): Observable<MutableList<Station>> {
		return api.getStations(query)
	}

	fun getStationsInArea(cords: MapAreaCords): Observable<MutableList<Station>> {
		return api.getStations(cords.leftLng, cords.topLat, cords.rightLng, cords.bottomLat)

	}

	fun getRoute(routeId: Long): Observable<Route> {
		return api.getRoute(routeId)
	}

	fun getRoutesFor(routeId: Long): Observable<List<Route>> {
		return api.getRoutes(routeId)
	}

	fun getSchedules(routeId: Long, date: Date) = api.getSchedules(routeId, date.formatIsoDate())

	fun getStationArrivals(stationId: Long): Observable<List<ArrivalRoute>> = api.getStationArrivals(stationId, 3)

	fun updateStationsPath(ids: List<String>): Observable<MutableList<SearchPathResult>> {
        // The string ids are sent together in one PathsByIdRequest body.
        return api.updateStationsPath(PathsByIdRequest(ids))
    }

    fun getMappedWithHeader(headerName: String, limit: Int): Observable<List<Station2>> {
        // Takes up to limit recent points from the local store, turns each into a Station2 item
        // tagged with headerName, and converts the result into an Observable.
        return local.getRecentPoints(limit).map { list ->
            list.map { item -> item.toPointItem(headerName) }
        }.toObservable()
    }

	companion object
}
