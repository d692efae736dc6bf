/*
 * Builds Route2 display items and route groups from model routes, arrival routes and arrivals.
 * Station lists come from StationMapper and arrival text from ArrivalFormatter. Every public path
 * ends in buildRouteItem except withArrivals, which rebuilds an existing Route2 field by field.
 * Ordering is left to the package's comparators: first arrival time, route number, sub-name and
 * group name.
 */
package app.renvidor.mapper

import app.common.ResourceProvider
import items.Arrival2
import app.route.BlindRoute
import app.route.Route2
import items.Station2
import ru.lorririx.volga.model.Arrival
import ru.lorririx.volga.model.ArrivalRoute
import ru.lorririx.volga.model.Route

class RouteMapper(rm: ResourceProvider) {

    private val arrivalMapper = ArrivalFormatter(rm)
    private val stationMapper = StationMapper(rm)

    /**
     * Returns a copy of routeItem whose stations carry formatted arrivals. A station keeps its old
     * state if no arrival matches it or its arrival formats to null.
     */
    fun withArrivals(routeItem: Route2, arrivals: List<Arrival>): Route2 {

        // Arrivals are indexed by station id; if two share an id, toMap keeps the later one.
        val stationsWithArrivals = arrivals.map { it.stationId to it }
                .toMap()
                .let { byStationId ->
                    routeItem.stations
                            .map { station ->
                                val arrivalOrNull = byStationId[station.id]
                                arrivalMapper.formatArrival(arrivalOrNull)
                                        ?.let { station.withArrival(it) }
                                        ?: station
                            }
                }

        // Every field is copied from routeItem except stations and selectedStationArrival. That
        // summary covers only the first arrival, or an empty list when there are none.
        return Route2(
                id = routeItem.id,
                name = routeItem.name,
                subName = routeItem.subName,
                vehicleTypeId = routeItem.vehicleTypeId,
                firstStationName = routeItem.firstStationName,
                endStationName = routeItem.endStationName,
                startEndTitle = routeItem.startEndTitle,
                stations = stationsWithArrivals,
                selectedStationArrival = arrivalMapper.summarize(listOfNotNull(arrivals.firstOrNull())),
                color = routeItem.color,
                hasSubscription = routeItem.hasSubscription
        )
    }

    fun toRouteItem(route: Route, selectedStationId: Long? = null, hasSubscription: Boolean = false): Route2 {
        return buildRouteItem(route, hasSubscription, stationMapper.toStationItems(route.stations, selectedStationId))
    }

    /**
     * Routes come out ordered by first arrival time, with those lacking arrivals first. An entry
     * with a null route is built from a default Route().
     */
    fun mapArrivalRoutes(arrivalRoutes: List<ArrivalRoute>, selectedStationId: Long?): List<Route2> {
        return arrivalRoutes
                .sortedWith(ArrivalTimeComparator())
                .map {
                    val route = it.route ?: Route()
                    buildRouteItem(
                            route = route,
                            hasSubscription = it.hasSubscription,
                            stations = stationMapper.toStationItems(route.stations, selectedStationId),
                            arrivalSummary = arrivalMapper.summarize(it.arrivals)
                    )
                }
    }

    /**
     * Keys are vehicle type ids. Each type's items use toRouteItem defaults (no selected station,
     * hasSubscription false) and are ordered by the number in their names.
     */
    fun groupByVehicleType(routes: List<Route>): Map<Int, List<Route2>> {

        return routes.groupBy(Route::vehicleTypeId)
                .mapValues { it.value.map(::toRouteItem) }
                .mapValues { it.value.sortedWith(RouteNumberComparator()) }
    }

    /**
     * Routes with a sub-name merge into one expanded group per (name, vehicleTypeId); for example,
     * "5" with sub-names "a" and "b" of one type becomes a group of two. Each route with an empty
     * sub-name becomes its own collapsed group with hasSubscription true.
     */
    fun buildRouteGroups(routes: List<Route>): List<BlindRoute> {

        return with(routes) {

            val groupedWithSubname = filter { it.subName.isEmpty() }
            val groups = filter { it.subName.isNotEmpty() }.groupBy { it.name to it.vehicleTypeId }

            // A group's id is its first route's id. After sorting by sub-name, only the first
            // route gets hasSubscription true.
            val groupsList = groups
                    .map { group ->
                        BlindRoute(
                                id = group.value.firstOrNull()?.id ?: 0,
                                name = group.key.first,
                                vehicleType = group.key.second,
                                routes = group.value
                                        .sortedWith(RouteSubNameComparator())
                                        .mapIndexed { index, route -> toRouteItem(route, hasSubscription = index == 0) },
                                expanded = true
                        )
                    }
                    .toMutableList()

            groupsList += groupedWithSubname
                    .map { BlindRoute(it.id, it.name, it.vehicleTypeId, listOf(toRouteItem(it, hasSubscription = true)), false) }

            // Merged and single-route groups are then ordered together by name.
            if (groupsList.size > 1) groupsList.sortWith(RouteGroupNameComparator())

            groupsList
        }
    }

    /**
     * firstStationName is the first station's name, or empty. endStationName prefers
     * route.endStationName, then the last station's name, then empty.
     */
    private fun buildRouteItem(route: Route,
                               hasSubscription: Boolean = false,
                               stations: List<Station2> = emptyList(),
                               arrivalSummary: Arrival2? = null
    ): Route2 =

            Route2(
                    id = route.id,
                    name = route.name,
                    subName = route.subName,
                    vehicleTypeId = route.vehicleTypeId,
                    firstStationName = stations.firstOrNull()?.name ?: "",
                    endStationName = route.endStationName ?: stations.lastOrNull()?.name ?: "",
                    startEndTitle = route.startEndTitle,
                    stations = stations,
                    selectedStationArrival = arrivalSummary,
                    color = route.colorHex,
                    hasSubscription = hasSubscription
            )
}
