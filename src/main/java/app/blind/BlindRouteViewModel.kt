/*
 * Drives a station-by-station view of one route picked from a list of route ids, and publishes its
 * rows through routesData. Loading a route maps it to station rows and then starts polling
 * vehicles and arrivals every 30 seconds. Location updates mark the closest station in the same
 * rows. Every change passes through updateRoutes, which also posts a single scroll to the current
 * station. Location permission is requested at most once a week.
 */
package app.blind

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.renvidor.mapper.RouteMapper
import app.galdalia.GaldaLiaMapper
import app.galdalia.GaldaLiaViewData
import app.common.LoggingErrorConsumer as EmptyConsumer
import app.common.ResourceProvider
import app.common.SingleLiveEvent
import app.map3.LocationTracker
import app.route.Route2 as Route
import items.Station2 as Station
import app.navigation.DialogLaunch
import app.navigation.Screen
import permissions.PermissionInteractor
import permissions.PermissionResult
import permissions.PermissionsService
import com.yandex.mapkit.geometry.Point
import dialogs.DialogFactory
import di.factories.PreferenceStore
import interactor.VehicleInteractor
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.lorririx.volga.model.ArrivalRoute
import ru.lorririx.volga.model.Vehicle
import ru.datapax.izhevsk.R

class BlindRouteViewModel @Inject constructor(
    private val mapsInteractor: VehicleInteractor,
    private val permissionInteractor: PermissionInteractor,
    private val prefRepository: PreferenceStore,
    resourceProvider: ResourceProvider,
) : BaseViewModel() {

    private val routeStationMapper = RouteMapper(resourceProvider)

    private val stationListMapper = GaldaLiaMapper(resourceProvider)
    private val locationTracker = LocationTracker()
    private var currentStation: Route? = null
    /**
     * Holds the live polling subscription so that a newly loaded route can cancel the polling of
     * the previous one.
     */
    private var routeJob: Disposable? = null

    /**
     * onInit sets these; advanceRoute moves the index forward and wraps it back to the start.
     */
    private var routeIds = listOf<Long>()
    private var routeIndex = 0

    val currentStationData = MutableLiveData<Route>()
    val routesData = SingleLiveEvent<List<GaldaLiaViewData>>()

    /**
     * Holds the last published rows. Polling and location updates each work on a copy of this
     * list, so each result builds on the other's last output.
     */
    private var routes = listOf<GaldaLiaViewData>()
    /**
     * Allows only one automatic scroll per route. advanceRoute clears it so the next route scrolls
     * once too.
     */
    private var initialScrollDone = false
    val scrollPositionData = SingleLiveEvent<Int>()

    /**
     * An index outside the list gives 0L. For example, with no ids at all, index 0 yields route
     * 0L.
     */
    private fun getSelectedRouteId() = routeIds.getOrNull(routeIndex) ?: 0L

    /**
     * A loading indicator shows for the life of the request. A mapped route goes to selectStation
     * on the main thread, and errors go to EmptyConsumer.
     */
    private fun loadRoute() {
        addDisposable {
            mapsInteractor.getRoute(getSelectedRouteId())
                .map { routeStationMapper.toRouteItem(it) }
                .doOnSubscribe { showLoading() }
                .doOnTerminate { hideLoading() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::selectStation, EmptyConsumer())
        }
    }

    private fun startRouteUpdates() {
        // Disposing first keeps a single poll running. The new job is also handed to addDisposable
        // so the base class clears it with the others.
        routeJob?.dispose()
        val job = subscribeToRouteVehicles(getSelectedRouteId())
        routeJob = job
        addDisposable { job }
    }

    private fun selectStation(route: Route) {
        currentStation = route
        currentStationData.value = route
        val list = stationListMapper.fromRoute(route)
        updateRoutes(list)
        // vehicles and arrivals are mapped onto the stations, so they are polled once the route is loaded
        startRouteUpdates()
    }

    private fun refresh() {
        loadRoute()
    }

    /**
     * Collects locations in viewModelScope, so collection ends when the view model is cleared.
     */
    fun onInit(service: PermissionsService, routeIds: List<Long>, index: Int) {
        this.routeIds = routeIds
        routeIndex = index
        locationTracker.locationFlow
            .onEach(::onLocationReceived)
            .launchIn(viewModelScope)
        requestLocationPermissionIfNeeded(service)
    }

    // Location access is requested at most once a week
    private fun requestLocationPermissionIfNeeded(permissionsService: PermissionsService) {
        // With nothing stored, the default 0L is always older than a week, so the first run always
        // asks.
        val lastRequestMillis = prefRepository.getLong(BLIND_LOCATION_REQUEST_KEY, 0L)
        // For example, a request stored 8 days ago is older than now minus 7 days, so permission
        // is asked again.
        if (lastRequestMillis < System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)) {
            launchPermissionCheck(
                permissionInteractor.requestPermissions(PermissionsService.locationPermissions(), permissionsService)
            )
            // The time is stored as soon as the request starts, whatever its result.
            prefRepository.putLongAsync(BLIND_LOCATION_REQUEST_KEY, System.currentTimeMillis()).subscribe()
        }
    }

    private fun launchPermissionCheck(permissionSource: Single<out PermissionResult>) {
        addDisposable {
            // Only a newly granted permission starts tracking, and SETTINGS opens a dialog. Any
            // other result is ignored.
            permissionSource.subscribe({ res ->
                when (res) {
                    PermissionResult.GRANTED_NEW -> locationTracker.start()
                    PermissionResult.SETTINGS -> showLocationSettingsDialog()
                    else -> {/*nothing*/ }
                }
            }, EmptyConsumer())
        }
    }

    private fun showLocationSettingsDialog() {
        DialogFactory
            .newInstance(R.string.location_settings_dlg_title, R.string.location_settings_dlg_message)
            .also {
                val tag = "tag_dlg_settings"
                val launch = DialogLaunch(dialog = it, tag = tag)
                navigationEvents.value = launch
            }
    }

    private fun subscribeToRouteVehicles(routeId: Long): Disposable {
        return with(mapsInteractor) {
            // zip pairs the nth vehicle list with the nth arrival list. The rows are built from a
            // copy of the current routes list.
            Observable.zip(
                getVehiclesOnRoute(routeId).observeOn(AndroidSchedulers.mainThread()),
                getRouteArrivals(routeId).observeOn(AndroidSchedulers.mainThread()),
                { vehicles: List<Vehicle>, arrivals: List<ArrivalRoute> ->
                    stationListMapper.buildBlindStations(routes.toMutableList(), vehicles, arrivals)
                }
            ).repeatWhen { it.delay(30, TimeUnit.SECONDS) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this@BlindRouteViewModel::updateRoutes, EmptyConsumer())
        }

    }

    private fun onLocationReceived(point: Point) {
        updateRoutes(stationListMapper.markClosestStation(routes.toMutableList(), point))
    }

    fun onStationClick(station: Station) {
        navigateTo(Screen.BlindScheduleScreen(station))
    }

    private fun updateRoutes(list: List<GaldaLiaViewData>) {
        routes = list
        routesData.value = list
        // For example, if the third row is current, index 2 is posted once. Later updates leave
        // the scroll position alone until the flag is cleared.
        val selectedIndex = list.indexOfFirst { it.isCurrent }
        if (selectedIndex >= 0 && !initialScrollDone) {
            initialScrollDone = true
            scrollPositionData.value = selectedIndex
        }
    }

    override fun dispatchCreate() {
        super.dispatchCreate()
        // Tracking starts here even if onInit never got a permission grant, and it stops in
        // dispatchDestroy.
        locationTracker.start()
    }

    override fun dispatchDestroy() {
        super.dispatchDestroy()
        locationTracker.stop()
    }

    override fun resumeChildren() {
        super.resumeChildren()
        // The route loads again on every resume, which also restarts polling through
        // selectStation.
        refresh()
    }

    fun advanceRoute() {
        initialScrollDone = false
        // With 3 ids, index 2 becomes 3, which is not below the size, so it wraps to 0.
        routeIndex++
        if (routeIndex >= routeIds.size) {
            routeIndex = 0
        }
        refresh()
    }

    companion object {
        private const val BLIND_LOCATION_REQUEST_KEY = "pref_blind_location"
    }
}
