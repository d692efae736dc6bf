/*
 * Loads routes, groups them by key and gives the screen, through LiveData, the segment keys and
 * the selected segment's routes filtered by a search query. Grouped routes are stored in
 * routesByKey. publishSegments pushes the selected group into routesSubject, and each filter
 * subscription maps that into routesLive. Because routesSubject is a BehaviorSubject, the filter
 * subscribed in onStart still receives the list once loading finishes.
 */
package app.renvidor

import androidx.lifecycle.MutableLiveData
import analytics.Analytics
import app.renvidor.mapper.RouteMapper
import app.common.LoggingErrorConsumer
import app.common.ResourceProvider
import app.route.Route2 as RouteViewData
import app.navigation.Screen
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class RenviDorViewModel @Inject constructor(
    private val mapsInteractor: interactor.VehicleInteractor,
    private val analytics: Analytics,
    rm: ResourceProvider
) : app.base.BaseViewModel() {

    private val routeMapper: RouteMapper = RouteMapper(rm)

    /**
     * Routes grouped by the key from groupByVehicleType; empty until the first load succeeds.
     */
    private var routesByKey: Map<Int, List<RouteViewData>> = emptyMap()

    val segmentsLive: MutableLiveData<Pair<List<Int>, Int>> = MutableLiveData()
    private var selectedKey: Int = 0

    val routesLive: MutableLiveData<List<RouteViewData>> = MutableLiveData()
    private val routesSubject: BehaviorSubject<List<RouteViewData>> = BehaviorSubject.create()
    private var query: String = ""

    private fun filterRoutes(query: String) {
        // Each call adds a new subscription, and the query value is captured inside it for that
        // subscription's whole life.
        addDisposable {
            routesSubject
                .map { routes ->
                    if (query.isNotEmpty())
                        // Case-sensitive substring match; an empty query keeps every route.
                        routes.filter { route -> route.name.contains(query) }
                    else
                        routes
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ routesLive.postValue(it) }, LoggingErrorConsumer())
        }
    }

    /**
     * Ids of every route in the selected segment with the same name, in group order; empty when
     * the selected key has no entry.
     */
    private fun routeIdsByName(route: RouteViewData): List<Long> {
        return routesByKey[selectedKey]
            ?.filter { it.name == route.name }
            ?.map { it.id }
            ?: emptyList()
    }

    private fun loadRoutes() {
        addDisposable {
            mapsInteractor.getRoutes()
                .map { routeSet ->  routeMapper.groupByVehicleType(routeSet) }
                .doOnSubscribe { showLoading() }
                .doOnTerminate { hideLoading() }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    this.routesByKey = it
                    // Falls back to key 0 when no groups came back.
                    this.selectedKey = routesByKey.keys.firstOrNull() ?: 0
                    publishSegments()
                }, errorHandler)
        }
    }

    private fun publishSegments() {
        // For example, groups {1: [A, B], 2: [C]} with key 1 post ([1, 2], 1) and then emit [A,
        // B].
        segmentsLive.postValue(routesByKey.keys.toList() to selectedKey)
        routesSubject.onNext(routesByKey[selectedKey] ?: emptyList())
    }

    fun onStart() {
        loadRoutes()
        search("")

        analytics.logEvent("blind_routes_list_screen_open")
        analytics.logEvent("blind_version_screen_open")
    }

    fun onRouteSelected(route: RouteViewData) {
        val ids = routeIdsByName(route)
        // indexOf gives -1 if the tapped route's id is not among the ids.
        navigateTo(Screen.BlindRouteScreen(ids, ids.indexOf(route.id)))
    }

    fun search(query: String) {
        this.query = query
        filterRoutes(query)
    }

    fun selectSegment(segmentKey: Int) {
        this.selectedKey = segmentKey
        publishSegments()
    }
}
