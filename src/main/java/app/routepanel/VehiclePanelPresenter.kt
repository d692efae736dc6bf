/*
 * Drives the vehicle panel. setVehicle or setVehicleId picks the vehicle and route, and onShow
 * publishes the current details, starts a 30-second poll that zips vehicle, route and arrivals
 * into new view data, loads the route path and centres the camera. Once the path arrives it is
 * attached to each published details object and the poll restarts. The filters and getVehicleStyle
 * read the same fields, so the map keeps the route's stations and vehicles and gives the selected
 * vehicle its own icon.
 */
package app.routepanel

import app.common.LoggingErrorConsumer as EmptyConsumer
import app.common.ResourceProvider
import app.common.SingleLiveEvent
import app.map2.CameraMove
import app.map2.IconType
import app.map2.MapZoomConfig
import app.map2.SelectVehicleViewData
import app.map2.Station2
import app.map2.Vehicle2
import app.route.search.VehicleMapper
import app.route.search.VehicleMarkerBuilder
import com.yandex.mapkit.map.CameraPosition
import interactor.VehicleInteractor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import java.util.concurrent.TimeUnit
import ru.lorririx.volga.model.PathPoint
import ru.lorririx.volga.model.Route
import ru.lorririx.volga.model.Vehicle
import ru.datapax.izhevsk.R

class VehiclePanelPresenter(
    private val mapsInteractor: VehicleInteractor,
    private val vehicleMapper: VehicleMarkerBuilder,
    private val moveCamera: SingleLiveEvent<CameraMove>,
    rm: ResourceProvider
) : BasePanelPresenter(R.id.vehiclePanel, rm) {

    private val headerOffset = MapZoomConfig.getVehicleHeaderHeight(rm)
    private val bottomOffset = MapZoomConfig.getVehicleBottomInset(rm)
    private val peekOffset = MapZoomConfig.getVehiclePeekHeight(rm)
    private val detailsMapper = VehicleMapper(rm)
    private var details: SelectVehicleViewData? = null
    private var vehicleId: String? = null
    /**
     * Stays 0 until a vehicle is set; until then the vehicle filter keeps only vehicles whose
     * routeId is 0.
     */
    private var routeId: Long = 0
    private val stateRelay = SingleLiveEvent<SelectVehicleViewData?>()
    private var routePoints: Map<Long, List<PathPoint>> = emptyMap()
    /**
     * Handle to the running poll, kept so subscribeVehicleStream can stop it before starting
     * another.
     */
    private var routeSubscription: Disposable? = null
    val stateRelayLiveData: SingleLiveEvent<SelectVehicleViewData?>
        get() = stateRelay

    override fun getHeaderHeight() = headerOffset

    override fun getBottomInset() = bottomOffset

    override fun getPeekHeight() = peekOffset

    override fun getVehicleStyle(vehicle: Vehicle2): Vehicle2.VehicleIconSet? {
        return if (vehicleId == vehicle.id) {
            vehicleMapper.buildIcon(IconType.SELECTED, vehicle)
        } else {
            null
        }
    }

    // Only stations of the selected vehicle's route, once the route is known
    override fun getStationFilter(): ((Map<Long, Station2>) -> Map<Long, Station2>)? = {
        val route = details?.route
        if (route != null) {
            // Until details has a route, every station passes; after that only stations listed on
            // the route remain.
            it.filter { (stationId, _) ->
                stationId in route.stations.map { station -> station.id }
            }
        } else {
            it
        }
    }

    override fun getVehicleFilter(): ((Map<String, Vehicle2>) -> Map<String, Vehicle2>)? = {
        it.filter { (_, vehicle) ->
            vehicle.routeId == routeId
        }
    }

    /**
     * super.clear runs the clearSubscriptions override below, so cameraMoved is reset too;
     * vehicleId and routeId are kept.
     */
    override fun clear() {
        super.clear()
        details = null
        routePoints = emptyMap()
        stateRelay.value = null
    }

    /**
     * Set by the first centring so later poll results don't move the camera again.
     */
    private var cameraMoved = false
    override fun clearSubscriptions() {
        super.clearSubscriptions()
        cameraMoved = false
    }

    override fun onShow() {
        super.onShow()
        publishDetails()
        subscribeVehicleStream()
        loadRoutePoints()
        moveCameraToVehicle()
    }

    override fun onOpen() {
        panelOffset = panelOffset
        super.onOpen()
        notifyVisibility(false)
    }

    private fun moveCameraToVehicle() {
        val details = details
        // After setVehicle, details exist and onShow centres at once; after setVehicleId they are
        // null, so centring waits for the first poll result.
        if (!cameraMoved && details != null) {
            cameraMoved = true
            moveCamera.value = CameraMove(
                cameraPosition = CameraPosition(details.point, panelOffset, 0f, 0f),
                duration = 0.5f
            )
        }
    }

    private fun loadRoutePoints() {
        if (vehicleId != null) {
            launch {
                mapsInteractor.getRoutePath(routeId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { path ->
                        routePoints = mapOf(routeId to path)
                        publishDetails()
                        subscribeVehicleStream()
                    }, EmptyConsumer())
            }
        }
    }

    private fun subscribeVehicleStream() {
        // Disposed before the null check, so a missing vehicleId still stops any running poll.
        routeSubscription?.dispose()
        val vehicleId = vehicleId ?: return
        Observable.zip(
            mapsInteractor.getVehicle(vehicleId),
            mapsInteractor.getRoute(routeId),
            mapsInteractor.getVehicleArrivals(vehicleId),
            Function3 { vehicle: Vehicle, route: Route, arrivals ->
                detailsMapper.buildVehicleInfo(vehicle, route, arrivals)
            }
        )
            // poll again 30 seconds after each completion
            .repeatWhen { it.delay(30, TimeUnit.SECONDS) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { details ->
                this@VehiclePanelPresenter.details = details
                publishDetails()
                moveCameraToVehicle()
            }, EmptyConsumer())
            .let {
                launch { it }
                routeSubscription = it
            }
    }

    /**
     * Builds details from the map marker so the panel has content and a camera target before the
     * first poll returns.
     */
    fun setVehicle(vehicle: Vehicle2) {
        vehicleId = vehicle.id
        routeId = vehicle.routeId
        details = detailsMapper.toVehicleInfo(vehicle)
    }

    fun setVehicleId(vehicleId: String, routeId: Long) {
        this.vehicleId = vehicleId
        this.routeId = routeId
        details = null
    }

    private fun publishDetails() {
        // Each poll result is a new object, so the loaded path is reattached before every publish;
        // with details null the relay just gets null.
        details?.routePath = routePoints
        stateRelay.value = details
    }
}
