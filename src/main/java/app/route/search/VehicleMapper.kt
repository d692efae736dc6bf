package app.route.search

import app.renvidor.mapper.RouteMapper
import app.common.ResourceProvider
import app.map2.SelectVehicleViewData
import app.map2.Vehicle2
import com.yandex.mapkit.geometry.Point
import ru.lorririx.volga.model.Arrival
import ru.lorririx.volga.model.Route
import ru.lorririx.volga.model.Vehicle

/**
 * Maps domain [Vehicle]/[Vehicle2] models to [SelectVehicleViewData], enriching with
 * route details and station point lookups.
 *
 * @param resourceManager provider for resources
 */
class VehicleMapper(resourceManager: ResourceProvider) {

    private val stationFactory = StationFactory()
    private val routeMapper = RouteMapper(resourceManager)

    /**
     * Builds a [SelectVehicleViewData] from a [Vehicle2] instance,
     * mapping all domain fields directly without additional data lookups.
     */
    fun toVehicleInfo(vehicle: Vehicle2): SelectVehicleViewData {
        // Takes the position directly from vehicle.position.currentPoint, with no lookup.
        val position = vehicle.position.currentPoint
        return SelectVehicleViewData(
            id = vehicle.id,
            type = vehicle.type,
            routeId = vehicle.routeId,
            routeName = vehicle.routeName,
            regNumber = vehicle.regNumber,
            speed = vehicle.speed,
            point = position,
            station = vehicle.station,
            disabledSupport = vehicle.disabledSupport
        )
    }

    /**
     * Enriches a raw [Vehicle], its [Route], and [arrivals] with
     * vehicle info suitable for display in the UI.
     *
     * @param vehicle the raw vehicle model
     * @param route the full route definition to map alongside the vehicle
     * @param arrivals arrivals applied to the mapped route
     * @return a fully populated [SelectVehicleViewData]
     */
    fun buildVehicleInfo(
        vehicle: Vehicle,
        route: Route,
        arrivals: List<Arrival>
    ): SelectVehicleViewData {
        // Null when the vehicle has no station. The id lets routeMapper relate the route to the
        // vehicle's current stop.
        val currentStopId = vehicle.station?.id
        val routeForMapping = routeMapper.toRouteItem(route, currentStopId)
        // The position is built from the raw lat/lng. The station is null when the vehicle reports
        // none, and it carries no image.
        return SelectVehicleViewData(
            id = vehicle.id,
            type = vehicle.type,
            routeId = vehicle.routeId,
            routeName = vehicle.routeName,
            regNumber = vehicle.licenseNumber,
            speed = vehicle.speed,
            point = Point(vehicle.lat, vehicle.lng),
            station = stationFactory.fromStationOrNull(vehicle.station),
            disabledSupport = vehicle.disabledSupport,
            route = routeMapper.withArrivals(routeForMapping, arrivals)
        )
    }

}
