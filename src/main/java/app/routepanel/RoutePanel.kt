/*
 * Loads a set of routes by id, pairs each with its path, and publishes the result to plate, path,
 * vehicle and camera LiveData for a route panel. When the panel opens, reloadRoutes fetches every
 * id in routeIds. setRoutes then shows either a combined multi-route state or one route. Each new
 * state goes through setState and updateView, which restarts 30-second polling of vehicles and
 * arrivals, but only when a single route is shown. The same state feeds the station and vehicle
 * filters and the arrival updates, and backStack lets a selected route return to the list it came
 * from.
 */
package app.routepanel

import app.renvidor.mapper.RouteMapper
import app.common.LoggingErrorConsumer as EmptyConsumer
import app.common.ResourceProvider
import app.common.SingleLiveEvent
import app.map2.CameraMove
import app.map2.MapZoomConfig
import app.map2.RoutePlateViewData
import app.map2.Station2
import app.map2.Vehicle2
import app.model.SearchRouteResult
import app.route.search.CameraPaddingHelper
import interactor.VehicleInteractor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Stack
import java.util.concurrent.TimeUnit
import ru.lorririx.volga.model.ArrivalRoute
import ru.lorririx.volga.model.PathPoint
import ru.lorririx.volga.model.Route
import ru.lorririx.volga.model.Vehicle
import ru.datapax.izhevsk.R

class RoutePanel(
    private val mapsInteractor: VehicleInteractor,
    private val moveCamera: SingleLiveEvent<CameraMove>,
    private val rm: ResourceProvider
) : BasePanelPresenter(R.id.routePanel, rm) {

    /**
     * Keeps only stations whose id appears on any route in the current plate; with no state the id
     * list is empty, so every station is dropped.
     */
    override fun getStationFilter(): ((Map<Long, Station2>) -> Map<Long, Station2>) = { stations ->
        val ids = state?.plateData?.routes?.flatMap { route ->
            route.stations.map { it.id }
        } ?: emptyList()
        stations.filterValues { it.id in ids }
    }

    /**
     * Keeps vehicles whose routeId matches a plate route, e.g. with routes 5 and 7 shown, a
     * vehicle on route 7 stays and one on route 9 is dropped.
     */
    override fun getVehicleFilter(): ((Map<String, Vehicle2>) -> Map<String, Vehicle2>) = { vehicles ->
        val ids = state?.plateData?.routes?.map { it.id } ?: emptyList()
        vehicles.filterValues { it.routeId in ids }
    }

    override fun getPeekHeight(): Float = MapZoomConfig.busTextIconRouteZoom(rm)

    override fun getHeaderHeight(): Float = MapZoomConfig.showStationRouteZoom(rm)

    override fun getBottomInset(): Float = MapZoomConfig.busIconRouteZoom(rm)

    val vehiclesLiveData = SingleLiveEvent<List<Vehicle>>()
    val plateLiveData = SingleLiveEvent<RoutePlateViewData>()
    val pathsLiveData = SingleLiveEvent<Map<Long, List<PathPoint>>>()

    /**
     * Snapshot currently on screen; null before the first load and after clear.
     */
    private var state: Data? = null
    /**
     * Only selectRoute pushes here, so it holds list states a single route was opened from.
     */
    private val backStack = Stack<Data>()
    /**
     * Read by buildRouteRequests on each reloadRoutes; setting it alone triggers no load.
     */
    private var routeIds: List<Long> = emptyList()
    /**
     * Last loaded list, in routeIds order; selectRoute indexes into it.
     */
    private var routes: List<SearchRouteResult> = emptyList()

    /**
     * Kept apart from the general disposables so refreshSubscriptions can cancel the previous
     * polling before starting new polling.
     */
    private var routeDisposable: Disposable? = null
    private var vehicleDisposable: Disposable? = null

    private val boundingBoxBuilder = CameraPaddingHelper()
    private val routeMapper = RouteMapper(rm)

    /**
     * Empty values are pushed so observers clear the plate, paths and vehicles on screen.
     */
    override fun clear() {
        super.clear()
        state = null
        backStack.clear()
        routes = emptyList()
        plateLiveData.value = null
        pathsLiveData.value = emptyMap()
        vehiclesLiveData.value = emptyList()
    }

    /**
     * History is dropped before loading so states from an earlier opening cannot be popped.
     */
    override fun onOpen() {
        backStack.clear()
        super.onOpen()
        reloadRoutes()
    }

    // Restores the previous state; false when there is none
    override fun isSelectionEnabled(): Boolean {
        return if (backStack.isEmpty()) {
            false
        } else {
            // The popped state is not pushed again, and updateView re-emits it and restarts
            // polling for it.
            state = backStack.pop()
            updateView()
            true
        }
    }

    override fun onShow2() {
        super.onShow2()
        // Polling restarts whenever the panel is shown again.
        refreshSubscriptions()
    }

    override fun onRefresh() {
        super.onRefresh()
        updateView()
    }

    /**
     * The index must lie within routes; passing true lets the current list state be restored
     * later.
     */
    fun selectRoute(index: Int) {
        showRoute(routes[index], true)
    }

    fun setRouteIds(ids: List<Long>) {
        this.routeIds = ids
    }

    private fun reloadRoutes() {
        notifyVisibility(false)
        plateLiveData.value = null

        routeIds?.let {
            addDisposable {
                val observables = buildRouteRequests()

                // Zip emits once every per-id request has emitted, keeping routeIds order; an
                // error in any request goes to EmptyConsumer and setRoutes is not called.
                Observable
                    .zip(observables) { responses ->
                        responses.toList() as List<SearchRouteResult>
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ setRoutes(it) }, EmptyConsumer())
            }
        }
    }

    /**
     * One zipped request per id, pairing the route with its path.
     */
    private fun buildRouteRequests(): List<Observable<SearchRouteResult>> {
        val observables = mutableListOf<Observable<SearchRouteResult>>()
        for (id in routeIds) {
            observables.add(
                Observable
                    .zip(
                        mapsInteractor.getRoute(id),
                        mapsInteractor.getRoutePath(id)
                    ) { route, path -> combineRoute(route, path) }
            )
        }

        return observables
    }

    private fun combineRoute(route: Route, path: List<PathPoint>): SearchRouteResult {
        return SearchRouteResult(routeMapper.toRouteItem(route), path)
    }

    /**
     * More than one route gives the multi-route state, exactly one is shown directly, and an empty
     * list leaves state unchanged.
     */
    private fun setRoutes(routes: List<SearchRouteResult>) {
        this.routes = routes
        if (routes.size > 1) {
            setMultipleRoutes(routes)
        } else {
            routes.firstOrNull()?.let { showRoute(it, false) }
        }
    }

    private fun showRoute(route: SearchRouteResult, addToBackStack: Boolean) {
        val target = route.route
        val patch = route.path

        // A route without a known path loads it first
        val pathObservable = if (patch.isNotEmpty()) {
            Observable.just(patch)
        } else {
            mapsInteractor.getRoutePath(target.id)
        }

        addDisposable {
            pathObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The single-route state holds one plate route and one path keyed by its id.
                    val newState =
                        Data(
                            RoutePlateViewData(listOf(target), false),
                            mapOf(target.id to it)
                        )

                    setState(newState, addToBackStack)
                }, EmptyConsumer())
        }
    }

    private fun setMultipleRoutes(routes: List<SearchRouteResult>) {
        val plateData =
            RoutePlateViewData(
                routes.map { it.route },
                plain = true
            )

        // Paths are keyed by route id, so a duplicate id keeps only the last path.
        val pathsData = routes.map { it.route.id to it.path }.toMap()

        setState(Data(plateData, pathsData), addToBackStack = false)
    }

    private fun setState(newState: Data, addToBackStack: Boolean) {
        if (addToBackStack) {
            // The previous state is saved before it is replaced.
            backStack.push(state)
        }

        state = newState
        updateView()

        notifyVisibility(false)
    }

    private fun updateView() {
        state?.let { currentState ->
            plateLiveData.value = currentState.plateData
            pathsLiveData.value = currentState.paths

            if (currentState.paths.isNotEmpty()) {
                // All paths are fitted together, e.g. two routes of 10 points each give one
                // bounding box over 20 points.
                zoomToPath(currentState.paths.values.flatten())
            }
        }
        // Runs even when state is null, which stops any polling.
        refreshSubscriptions()
    }

    // Live vehicles and arrivals are tracked only for a single route
    private fun refreshSubscriptions() {
        vehicleDisposable?.dispose()
        routeDisposable?.dispose()

        // Local copy so the null check and the plain flag read the same snapshot.
        val currentState = state
        if (currentState != null && !currentState.plateData.plain) {
            // Falls back to -1 when the plate has no routes.
            val id = state?.plateData?.routes?.firstOrNull()?.id ?: -1L

            // Also registered through addDisposable, so the base presenter's disposal cancels it
            // as well.
            vehicleDisposable = subscribeVehicles(id).also { disposable -> addDisposable { disposable } }
            routeDisposable = subscribeRoute(id).also { disposable -> addDisposable { disposable } }
        } else {
            vehiclesLiveData.value = emptyList()
        }
    }

    // Polls again 30 seconds after each completion
    private fun subscribeVehicles(routeId: Long): Disposable {
        return mapsInteractor.getVehiclesOnRoute(routeId)
            .repeatWhen { it.delay(30, TimeUnit.SECONDS) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ vehiclesLiveData.value = it }, EmptyConsumer())
    }

    // Polls again 30 seconds after each completion
    private fun subscribeRoute(routeId: Long): Disposable {
        return mapsInteractor
            .getRouteArrivals(routeId)
            .repeatWhen { it.delay(30, TimeUnit.SECONDS) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onArrivalsReceived(it) }, EmptyConsumer())
    }

    private fun onArrivalsReceived(routes: List<ArrivalRoute>) {
        // Takes the first arrival of each entry and skips entries with none.
        val arrivals = routes.mapNotNull { it.arrivals.firstOrNull() }
        // Only the top route is rebuilt; the plain flag and paths are kept, and only the plate is
        // emitted, so the camera does not move and backStack is untouched.
        state?.plateData?.routes?.firstOrNull()?.let { top ->
            val retRoute = routeMapper.withArrivals(top, arrivals)
            val newPlateData = RoutePlateViewData(listOf(retRoute), state?.plateData?.plain ?: false)
            val newState = Data(newPlateData, state?.paths ?: emptyMap())
            state = newState
            plateLiveData.value = newState.plateData
        }
    }

    private fun zoomToPath(paths: List<PathPoint>) {
        if (paths.isNotEmpty()) {
            val boundingBox = boundingBoxBuilder.calculateBoundingBox(paths)
            // The camera animates to the box over half a second.
            val cameraMove = CameraMove(boundingBox = boundingBox, duration = 0.5f)

            moveCamera.value = cameraMove
        }
    }

    /**
     * Immutable snapshot that backStack stores and restores.
     */
    private data class Data(
        val plateData: RoutePlateViewData,
        val paths: Map<Long, List<PathPoint>>
    )
}
