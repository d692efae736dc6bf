/*
 * Holds what the search result panel shows: the origin and destination labels, route options made
 * of route items, station sectors and a price range. RouteItemType tags each leg or sector as
 * walking, waiting or riding.
 */
package app.map2

import items.Arrival2 as Arrival
import items.Station2 as Station

data class SearchPlateViewData(
    val from: String,
    val to: String,
    val routes: List<Route2>,
    val moreBtnLabel: String?,
    val selectedPathId: String?,
    val stations: List<StationsSector>,
    val maxPrice: Int,
    val minPrice: Int
) {
    /**
     * dim, clickable and selected are separate flags, so a route can carry any mix of them.
     */
    data class Route2(
        val pathId: String,
        val routeItems: List<RouteItem>,
        val timeInterval: String,
        val duration: String,
        val arrival: Arrival?,
        val clickable: Boolean,
        val dim: Boolean,
        val selected: Boolean
    )

    data class StationsSector(
        val stations: List<Station>,
        val type: RouteItemType,
        val time: String?
    )

    data class RouteItem(
        val number: String,
        val type: RouteItemType,
        val vehicleType: Int,
        val time: String?,
        val colorHex: String?
    )

    /**
     * Both RouteItem and StationsSector use this, so adding a case affects legs and sectors alike.
     */
    enum class RouteItemType {
        ON_FOOT, WAITING, VEHICLE
    }
}
