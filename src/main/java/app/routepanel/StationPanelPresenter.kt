/*
 * Drives the station panel. selectStation stores a highlighted copy of the station, and showing or
 * refreshing publishes that state, centres the camera on it and starts a 30-second poll that pairs
 * arrivals with subscriptions. Each poll result replaces the routes and subscription state in a
 * copy of the stored StationData and republishes it. The vehicle filter reads the same state, so
 * with no station selected no vehicle passes. selectStation must run before onOpen, or nothing is
 * polled and the camera stays put.
 */
package app.routepanel

import app.renvidor.mapper.RouteMapper
import app.common.LoggingErrorConsumer as EmptyConsumer
import app.common.ResourceProvider
import app.common.SingleLiveEvent
import app.map2.CameraMove
import app.map2.Station2
import app.map2.StationData
import app.map2.Vehicle2
import app.route.search.IconProvider
import app.route.search.StationFactory
import com.yandex.mapkit.map.CameraPosition
import interactor.MainInteractor
import interactor.SubscriptionInteractor
import interactor.VehicleInteractor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import ru.lorririx.volga.model.ArrivalRoute
import ru.lorririx.volga.model.Subscription
import ru.datapax.izhevsk.R

class StationPanelPresenter(
    private val mapsInteractor: VehicleInteractor,
    private val subscriptionInteractor: SubscriptionInteractor,
    private val settingsInteractor: MainInteractor,
    private val iconProvider: IconProvider,
    private val moveCamera: SingleLiveEvent<CameraMove>,
    private val rm: ResourceProvider
) : BasePanelPresenter(R.id.stationPanel, rm) {

    private val arrivalMapper = RouteMapper(rm)
    private val stationMapper = StationFactory()
    private val stateRelay: SingleLiveEvent<StationData?> = SingleLiveEvent()
    private var state: StationData? = null

    val stateRelayLiveData: SingleLiveEvent<StationData?>
        get() = stateRelay

    override fun getStationFilter(): Nothing? = null

    // Only vehicles of the routes serving the selected station
    override fun getVehicleFilter(): ((Map<String, Vehicle2>) -> Map<String, Vehicle2>)? = {
        val routeIds = state?.routes?.map { route -> route.id }.orEmpty()
        it.filter { (_, vehicle) -> vehicle.routeId in routeIds }
    }

    /**
     * super.clear stops the arrival poll and drops the visibility listener; the relay then gets
     * null, so observers see an empty panel rather than the last station.
     */
    override fun clear() {
        super.clear()
        state = null
        stateRelay.value = null
    }

    override fun onShow() {
        super.onShow()
        publishState()
        state?.let { loadArrivals(it.station.id) }
    }

    override fun onOpen() {
        panelOffset = panelOffset
        super.onOpen()
        moveCameraToStation()
        notifyVisibility(false)
    }

    override fun onRefresh() {
        // super.onRefresh runs this class's onShow, which republishes and starts another poll,
        // then reports keepVisible; the false sent next is the last value the listener sees.
        super.onRefresh()
        notifyVisibility(false)
        moveCameraToStation()
    }

    private fun moveCameraToStation() {
        val state = state ?: return
        // MapKit's CameraPosition takes target, zoom, azimuth and tilt, so panelOffset is used as
        // the zoom and heading and tilt are reset to zero.
        val cameraPosition = CameraPosition(state.station.point, panelOffset, 0f, 0f)
        moveCamera.value = CameraMove(cameraPosition = cameraPosition, duration = 0.5f)
    }

    private fun publishState() {
        stateRelay.value = state
    }

    fun selectStation(station: Station2) {
        val s = stationMapper.copyWithImage(station, iconProvider.StationSelectedIcon)
        state = StationData(s)
    }

    private fun loadSubscriptions(stationId: Long): Observable<List<Subscription>> {
        // Subscription errors become an empty list so the zip below still emits arrivals; when the
        // resource flag is off, the list is empty and no request is made.
        return if (rm.getBoolean(R.bool.stations_subscription_enabled)) {
            subscriptionInteractor
                    .getSubscriptions(stationId)
                    .onErrorReturnItem(emptyList())
        } else {
            Observable.just(emptyList())
        }
    }

    /**
     * Reads the app-config flag, not the resource flag used in loadSubscriptions: with config on
     * but resource off, the list is always empty and the result is EMPTY.
     */
    private fun resolveSubscriptionStatus(stations: List<Subscription>) = when {
        !settingsInteractor.getAppConfig().stationsSubscriptionEnabled.toBoolean() -> {
            StationData.SubscriptionState.NONE
        }
        stations.isEmpty() -> {
            StationData.SubscriptionState.EMPTY
        }
        else -> {
            StationData.SubscriptionState.SUBSCRIBED
        }
    }

    private fun loadArrivals(stationId: Long) {
        launch {
            // The poll goes into the shared disposables, so clear stops it; an error reaches the
            // logging consumer and ends the poll, because repeatWhen restarts only after
            // completion.
            Observable.zip(mapsInteractor.getStationArrivals(stationId),
                    loadSubscriptions(stationId),
                    BiFunction { arrivals: List<ArrivalRoute>, subscriptions: List<Subscription> ->
                        arrivals to subscriptions
                    })
                    // poll again 30 seconds after each completion
                    .repeatWhen { it.delay(30, TimeUnit.SECONDS) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { (arrivals, stations) ->
                        state = state?.copy(routes = arrivalMapper.mapArrivalRoutes(arrivals, stationId),
                                subscriptionState = resolveSubscriptionStatus(stations))
                        publishState()
                    }, EmptyConsumer())
        }
    }
}
