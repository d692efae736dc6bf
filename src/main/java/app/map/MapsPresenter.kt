package app.map

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import analytics.Analytics
import app.common.LoggingErrorConsumer
import app.common.ResourceProvider
import app.common.SingleLiveEvent
import app.map2.CameraMove
import app.model.BlindSchedule
import app.map2.IconType
import app.map2.MapZoomConfig
import app.map2.ScheduleFullViewData
import app.map2.SearchQuery
import app.map2.Station2
import app.map2.StationData
import app.map2.Vehicle2
import app.navigation.Screen
import app.renvidor.mapper.RouteMapper
import app.root.BaseViewModel
import app.route.search.IconProvider
import app.route.search.ScheduleMapper
import app.route.search.StationFactory
import app.route.search.VehicleMarkerBuilder
import app.routefilter.RouteFilterViewModel
import app.routepanel.BasePanelPresenter
import app.routepanel.PathPanelPresenter
import app.routepanel.RoutePanel
import app.routepanel.ScheduleState
import app.routepanel.StateStack
import app.routepanel.StationPanelPresenter
import app.routepanel.VehiclePanelPresenter
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.location.Location
import com.yandex.mapkit.location.LocationListener
import com.yandex.mapkit.location.LocationStatus
import com.yandex.mapkit.map.CameraPosition
import interactor.LocationInteractor
import interactor.MainInteractor
import interactor.PointPrefStore
import interactor.RouteSearchInteractor
import interactor.SubscriptionInteractor
import interactor.VehicleInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import permissions.PermissionInteractor
import ru.lorririx.volga.model.MapAreaCords
import ru.lorririx.volga.model.Station
import ru.lorririx.volga.ui.maps.MapsActivity
import ru.lorririx.volga.ui.searchroute.SearchRouteActivity

/**
 * The map screen (MapsFragment, and MapsActivity around it): the vehicles and stations in view,
 * moving as the server reports them, and the panel states (station, vehicle, route, timetable,
 * path search) kept in one StateStack. The panels' filters decide what the map shows, together
 * with the route filter.
 */
class MapsPresenter @Inject constructor(
    permissionInteractor: PermissionInteractor,
    settingsInteractor: MainInteractor,
    pointPrefStore: PointPrefStore,
    private val vehicleInteractor: VehicleInteractor,
    private val locationInteractor: LocationInteractor,
    subscriptionInteractor: SubscriptionInteractor,
    searchInteractor: RouteSearchInteractor,
    private val iconProvider: IconProvider,
    private val vehicleMarkerBuilder: VehicleMarkerBuilder,
    scheduleMapper: ScheduleMapper,
    analytics: Analytics,
    private val rm: ResourceProvider
) : BaseViewModel(permissionInteractor, settingsInteractor, pointPrefStore) {

    val moveCamera = SingleLiveEvent<CameraMove>()
    val stateStack = StateStack()

    val stationPanel = StationPanelPresenter(vehicleInteractor, subscriptionInteractor, settingsInteractor, iconProvider, moveCamera, rm)
    val vehiclePanel = VehiclePanelPresenter(vehicleInteractor, vehicleMarkerBuilder, moveCamera, rm)
    val routePanel = RoutePanel(vehicleInteractor, moveCamera, rm)
    val schedulePanel = ScheduleState(vehicleInteractor, scheduleMapper, RouteMapper(rm), analytics, rm)
    val pathPanel = PathPanelPresenter(moveCamera, searchInteractor, iconProvider, rm)
    val routeFilter = RouteFilterViewModel(vehicleInteractor, analytics, rm)

    /** What the map draws: after the zoom rules, the route filter and the open panel's filters. */
    val stations = MutableLiveData<List<Station2>>()
    val vehicles = MutableLiveData<List<Vehicle2>>()

    /** Sent when a panel opens, so the route filter view closes. */
    val hideFilterEvent = SingleLiveEvent<Unit>()

    /** In station-picking mode: whether a station is chosen, so the pick button can be used. */
    val stationPicked = MutableLiveData<Boolean>()
    val locations = MutableLiveData<List<ru.lorririx.volga.model.Location>>()

    private val stationFactory = StationFactory()

    private var area: MapAreaCords? = null
    private var zoom = 0f
    private var started = false
    private var cameraPlaced = false
    private var selectStationMode = false
    private var pickedStation: Station2? = null

    private var allStations: Map<Long, Station2> = emptyMap()
    private var allVehicles: Map<String, Vehicle2> = emptyMap()

    private var stationsDisposable: Disposable? = null
    private var vehiclesDisposable: Disposable? = null
    private var stepsDisposable: Disposable? = null

    // MapKit keeps location listeners weakly, so the one in use is held here.
    private var locationListener: LocationListener? = null

    /**
     * The screen was created: the camera starts at the selected city's centre (the configured map
     * target when there is none), unless a station to show has placed it already.
     */
    fun onCreate() {
        addDisposable {
            locationInteractor.getSelectedLocation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ moveCameraTo(Point(it.lat, it.lng), MapZoomConfig.mapTargetZoom(rm)) }, {
                    moveCameraTo(MapZoomConfig.targetPoint(rm), MapZoomConfig.mapTargetZoom(rm))
                })
        }
    }

    override fun onStart() {
        super.onStart()
        started = true
        stateStack.resumeTop()
        loadStations()
        pollVehicles()
        stepVehicles()
    }

    override fun onStop() {
        super.onStop()
        started = false
        stateStack.pauseTop()
        stationsDisposable?.dispose()
        vehiclesDisposable?.dispose()
        stepsDisposable?.dispose()
    }

    /**
     * The camera settled: area is the part of the map in view. Stations and vehicles are reloaded
     * for it. The panels get the zoom as their offset: the station and vehicle panels centre the
     * camera on their object at that zoom.
     */
    fun onCameraPositionChanged(area: MapAreaCords, zoom: Float) {
        this.area = area
        this.zoom = zoom
        cameraPlaced = true
        stateStack.setOffset(zoom)
        if (started) {
            loadStations()
            pollVehicles()
        }
        refreshMap()
    }

    /** Applies the zoom rules and the filters again, after a filter or the open panel changed. */
    fun refreshMap() {
        stations.value = stateStack.applyStationFilters(allStations).values.toList()
        vehicles.value = if (zoom < MapZoomConfig.showVehiclesZoom(rm)) {
            emptyList()
        } else {
            stateStack.applyVehicleFilters(routeFilter.filterVehicles(allVehicles)).values.toList()
        }
    }

    /** The open panel's style for the vehicle, or else the one for the current zoom. */
    fun getVehicleIcons(vehicle: Vehicle2): Vehicle2.VehicleIconSet =
        stateStack.getVehicleInfo(vehicle) ?: vehicleMarkerBuilder.buildIcon(iconTypeForZoom(), vehicle)

    fun onStationClick(station: Station2) {
        pickedStation = station
        stationPicked.value = selectStationMode
        stationPanel.selectStation(station)
        openPanel(stationPanel)
    }

    fun onVehicleClick(vehicleId: String) {
        val vehicle = allVehicles[vehicleId] ?: return
        vehiclePanel.setVehicle(vehicle)
        openPanel(vehiclePanel)
    }

    /** A vehicle known only by its ids, from the route panel's line. */
    fun showVehicle(vehicleId: String, routeId: Long) {
        vehiclePanel.setVehicleId(vehicleId, routeId)
        openPanel(vehiclePanel)
    }

    fun showRoute(routeId: Long) = showRoutes(listOf(routeId))

    /** Several routes show as a list in the route panel; one route shows at once. */
    fun showRoutes(routeIds: List<Long>) {
        routePanel.setRouteIds(routeIds)
        openPanel(routePanel)
    }

    fun showSchedule(data: StationData) {
        schedulePanel.setData(ScheduleFullViewData(data.station))
        openPanel(schedulePanel)
    }

    fun openSubscription(data: StationData) {
        navigateTo(Screen.SubscriptionScreen(data.station.id, data.station.name))
    }

    /** The found paths (MapsActivity's search-path arguments) stay as the bottom panel. */
    fun showSearchPaths(query: SearchQuery) {
        pathPanel.setTitleData(query)
        stateStack.replaceTop(pathPanel)
        refreshMap()
    }

    /**
     * Station-picking mode (MapsActivity's station arguments): a tap on a station chooses it, and
     * a station given here is shown at once.
     */
    fun setSelectStationMode(station: Station?) {
        selectStationMode = true
        stationPicked.value = false
        if (station != null) {
            cameraPlaced = true
            onStationClick(stationFactory.fromStation(station, iconProvider.StationIcon))
        }
    }

    /** Ends station-picking mode with the chosen station, in MapsActivity's station arguments. */
    fun confirmPickedStation() {
        val station = pickedStation ?: return
        val result = Station(station.id, station.name, station.address, station.point.latitude, station.point.longitude)
        finishWithResult(Intent().putExtras(MapsActivity.createStationArgs(result)))
    }

    /** Back: true when a panel took it (the stack then sends its back event, see popPanel). */
    fun handleBack(): Boolean = stateStack.handleBack()

    /** Closes the top panel; returns the panel now on top, if any. */
    fun popPanel(): BasePanelPresenter? {
        stateStack.popAndResume()
        refreshMap()
        return stateStack.getTopState()
    }

    fun closePanels() {
        stateStack.popStates(false)
        refreshMap()
    }

    fun toggleVehicles() {
        routeFilter.showAllVehicles.set(!routeFilter.showAllVehicles.get())
        refreshMap()
    }

    fun openBlindMode() {
        navigateTo(Screen.RenviDorListScreen)
    }

    /** The path search; a route picked there by its number comes back and is shown (see onActivityResult). */
    fun openSearch() {
        val area = area ?: return
        navigateToForResult(Screen.SearchRouteScreen(area), REQUEST_ROUTE)
    }

    /** Finds a route by its number; the picked route group comes back and is shown. */
    fun openRouteSearch() {
        navigateToForResult(Screen.SearchItemAreaScreen(area), REQUEST_ROUTE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_ROUTE || resultCode != Activity.RESULT_OK) return
        (SearchRouteActivity.getResult(data) as? BlindSchedule)?.let { showRoutes(it.ids) }
    }

    fun loadLocations() {
        addDisposable {
            locationInteractor.getLocations()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ locations.value = it }, LoggingErrorConsumer())
        }
    }

    fun selectLocation(location: ru.lorririx.volga.model.Location) {
        addDisposable { locationInteractor.setSelectedLocation(location.id).subscribe({}, LoggingErrorConsumer()) }
        cameraPlaced = true
        moveCamera.value = CameraMove(
            cameraPosition = CameraPosition(Point(location.lat, location.lng), MapZoomConfig.mapTargetZoom(rm), 0f, 0f),
            duration = 0.5f
        )
    }

    fun moveToMyLocation() {
        val listener = object : LocationListener {
            override fun onLocationUpdated(location: Location) {
                moveCamera.value = CameraMove(
                    cameraPosition = CameraPosition(location.position, MapZoomConfig.currentLocationZoom(rm), 0f, 0f),
                    duration = 0.5f
                )
            }

            override fun onLocationStatusUpdated(status: LocationStatus) {
            }
        }
        locationListener = listener
        MapKitFactory.getInstance().createLocationManager().requestSingleUpdate(listener)
    }

    private fun openPanel(panel: BasePanelPresenter) {
        hideFilterEvent.value = Unit
        stateStack.push(panel)
        refreshMap()
    }

    // The first placement only: later moves come from the user or the panels.
    private fun moveCameraTo(point: Point, zoom: Float) {
        if (cameraPlaced) return
        cameraPlaced = true
        moveCamera.value = CameraMove(cameraPosition = CameraPosition(point, zoom, 0f, 0f))
    }

    private fun iconTypeForZoom(): IconType = when {
        zoom < MapZoomConfig.busIconZoom(rm) -> IconType.CIRCLE
        zoom < MapZoomConfig.busTextIconZoom(rm) -> IconType.BUS
        else -> IconType.NUMBER
    }

    // Stations only from the station zoom on; otherwise none are loaded.
    private fun loadStations() {
        stationsDisposable?.dispose()
        val area = area ?: return
        if (zoom < MapZoomConfig.showStationsZoom(rm)) {
            allStations = emptyMap()
            refreshMap()
            return
        }
        stationsDisposable = vehicleInteractor.getStations(area)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                allStations = list.associate { it.id to stationFactory.fromStation(it, iconProvider.StationIcon) }
                refreshMap()
            }, LoggingErrorConsumer())
    }

    // The vehicles in view, asked again VEHICLES_PERIOD_SECONDS after each answer (or failure).
    private fun pollVehicles() {
        vehiclesDisposable?.dispose()
        val area = area ?: return
        vehiclesDisposable = vehicleInteractor.fetchVehicles(area)
            .repeatWhen { it.delay(VEHICLES_PERIOD_SECONDS, TimeUnit.SECONDS) }
            .retryWhen { it.delay(VEHICLES_PERIOD_SECONDS, TimeUnit.SECONDS) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                allVehicles = list.associateBy { it.id }
                iconProvider.pruneCache(list)
                refreshMap()
            }, LoggingErrorConsumer())
    }

    // Moves every vehicle one animation step along its path (each step takes 200 ms).
    private fun stepVehicles() {
        stepsDisposable?.dispose()
        stepsDisposable = vehicleInteractor.getVehiclePoints()
            .repeat()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ points ->
                allVehicles = allVehicles.mapValues { (id, vehicle) ->
                    points[id]?.let { vehicle.copy(point = it) } ?: vehicle
                }
                refreshMap()
            }, LoggingErrorConsumer())
    }

    companion object {
        private const val VEHICLES_PERIOD_SECONDS = 10L
        private const val REQUEST_ROUTE = 1
    }
}
