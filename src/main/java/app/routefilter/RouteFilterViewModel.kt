/*
 * Backs a route filter: it loads the full route list once at construction, answers text searches
 * against it, keeps a set of chosen routes and uses that choice to narrow a vehicle map. Loaded
 * routes go into routesSubject, from which each search derives filteredRoutes, leaving out routes
 * already chosen. Despite its name, routes publishes the chosen routes after every add, remove or
 * clear. dispose ends the load and any live search.
 */
package app.routefilter

import analytics.Analytics
import androidx.lifecycle.MutableLiveData
import app.renvidor.mapper.RouteMapper
import app.renvidor.mapper.RouteSearcher
import app.common.LoggingErrorConsumer
import app.common.ResourceProvider
import app.map2.Vehicle2
import interactor.VehicleInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import app.route.Route2

class RouteFilterViewModel(
    private val mapsInteractor: VehicleInteractor,
    private val analytics: Analytics,
    rm: ResourceProvider
) {

    private var filterEnabled: Boolean = false

    private val routeFilter: CompositeDisposable = CompositeDisposable()
    private val routesSubject: BehaviorSubject<List<Route2>> = BehaviorSubject.create()
    private val routesLiveData = MutableLiveData<List<Route2>>()
    private val filteredRoutesLiveData = MutableLiveData<List<Route2>>()

    private var disposable: Disposable? = null

    private val routeRepository = RouteMapper(rm)
    private val routeSelectionStore = RouteSearcher()

    /**
     * CopyOnWriteArrayList lets filterVehicles and the search mapping read the selection while the
     * main thread edits it; this same instance is what routes publishes.
     */
    private val selectedRoutes = CopyOnWriteArrayList<Route2>()

    val isFilterEnabled: Boolean
        get() = filterEnabled

    val showAllVehicles = AtomicBoolean(true)

    val filteredRoutes: MutableLiveData<List<Route2>>
        get() = filteredRoutesLiveData

    val routes: MutableLiveData<List<Route2>>
        get() = routesLiveData


    // Orders routes by the number contained in their name
    private class RouteNameComparator : Comparator<Route2> {
        override fun compare(o1: Route2, o2: Route2): Int {
            // Every non-digit is stripped, so "12A" and "1-2" both give 12, and a name with no
            // digits gives null, which compareValues orders before any number.
            val lefRouteNumber = o1.name.replace(Regex("\\D+"), "").toIntOrNull()
            val rightRouteNumber = o2.name.replace(Regex("\\D+"), "").toIntOrNull()
            return compareValues(lefRouteNumber, rightRouteNumber)
        }
    }

    init {
        loadRoutes2()
    }

    private fun submitRequest(request: () -> Disposable) {
        routeFilter.add(request())
    }


    private fun clearSelectedRoutes() {
        selectedRoutes.clear()
        routesLiveData.value = selectedRoutes
    }

    private fun filterRoutes(query: String) {
        disposable?.dispose()
        // Disposing the previous subscription keeps only the latest query live; because
        // routesSubject is a BehaviorSubject, a search made before loading finishes emits once
        // routes arrive, and a new route list re-runs the current query.
        disposable = routesSubject
                .map {
                    routeSelectionStore.filterRoutes(it, query) { it.name }.filter { !selectedRoutes.contains(it) }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    filteredRoutesLiveData.value = it
                }, LoggingErrorConsumer())
    }

    private fun loadRoutes2() {
        // Duplicates by name and vehicleTypeId collapse to the first one before mapping and
        // sorting; sortedWith is stable, so routes with the same number keep their loaded order.
        submitRequest { mapsInteractor.getRoutes()
            .map { it ->
                it.distinctBy { route -> Pair(route.name, route.vehicleTypeId) }
                    .map { routeRepository.toRouteItem(it) }
                    .sortedWith(RouteNameComparator())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ routesSubject.onNext(it) }, LoggingErrorConsumer()) }
    }


    fun dispose() {
        disposable?.dispose()
        routeFilter.dispose()
    }

    fun removeRoute(route: Route2) {
        selectedRoutes.remove(route)
        routesLiveData.value = selectedRoutes
    }

    fun search(query: String) {
        // A blank or whitespace-only query cancels the running search and clears the results
        // instead of matching every route.
        if (query.trim().isEmpty()) {
            disposable?.dispose()
            filteredRoutesLiveData.value = emptyList()
        } else {
            filterRoutes(query)
        }
    }

    fun addRoute(route: Route2) {
        selectedRoutes.add(route)
        routesLiveData.value = selectedRoutes
    }

    fun setFilterEnabled(enabled: Boolean) {
        filterEnabled = enabled
        if (!filterEnabled) {
            clearSelectedRoutes()
        } else {
            analytics.track("multiflter_btn_click")
        }
    }

    // Hides all vehicles when they are switched off, otherwise keeps only those of the selected routes (if any)
    fun filterVehicles(vehicles: Map<String, Vehicle2>): Map<String, Vehicle2> {
        // Matching uses route name and vehicle type, so a vehicle is kept when its routeName and
        // vehicleType equal those of any selected route.
        val selectedRoute = selectedRoutes.map { it.name to it.vehicleType }
        if (!showAllVehicles.get()) {
            return emptyMap()
        } else if (selectedRoute.isNotEmpty()) {
            return vehicles.filterValues {
                selectedRoute.contains(it.routeName to it.vehicleType)
            }
        }
        return vehicles
    }

}
