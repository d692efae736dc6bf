/*
 * Builds station rows for a route and enriches them: buildBlindStations attaches each station's
 * compact arrival and the vehicle approaching it, and markClosestStation flags the station nearest
 * a location. Row order is kept throughout; markClosestStation edits the given rows in place,
 * while buildBlindStations makes new rows that carry over isCurrent.
 */
package app.galdalia

import app.renvidor.mapper.ArrivalFormatter
import app.common.ResourceProvider
import com.yandex.mapkit.geometry.Geo
import com.yandex.mapkit.geometry.Point
import ru.lorririx.volga.model.ArrivalRoute
import ru.lorririx.volga.model.Vehicle
import app.route.Route2

class GaldaLiaMapper(
    rm: ResourceProvider
) {
    private val arrivalRepo = ArrivalFormatter(rm)

    fun fromRoute(route: Route2): List<GaldaLiaViewData> {
        return route.stations.map { GaldaLiaViewData(it) }
    }

    fun buildBlindStations(
        blindStations: MutableList<GaldaLiaViewData>,
        vehicles: List<Vehicle>,
        arrivals: List<ArrivalRoute>
    ) : List<GaldaLiaViewData> {
        // Only the first arrival of each ArrivalRoute is used, so every one must hold at least one
        // arrival; when two compacts share a stationId, associateBy keeps the later one.
        val compacts = arrivals.map { arrivalRepo.formatCompactArrival(it.arrivals.first()) }
        val compactMap = compacts.associateBy { it?.stationId }

        // station id -> id of the station before it (the first station maps to itself)
        val stationNextStationIds =
            blindStations.mapIndexed { index, station2 ->
                val previousStationViewData = blindStations.getOrNull(index - 1) ?: station2
                station2.station.id to previousStationViewData.station.id
            }.toMap()

        // each vehicle is attached to the station preceding its next stop
        val arrivalsMap = vehicles.mapNotNull { vehicle ->
            stationNextStationIds[vehicle.nextStationId] to vehicle
        }.toMap()

        // Example: for stations A, B and C, a vehicle whose next stop is C is keyed under B and
        // shows on B's row; if two vehicles land on one station, toMap keeps the later vehicle.
        return blindStations.map { station ->
            GaldaLiaViewData(station.station, compactMap[station.station.id], arrivalsMap[station.station.id], station.isCurrent)
        }
    }

    fun markClosestStation(
        blindStations: MutableList<GaldaLiaViewData>,
        location: Point,
    ): MutableList<GaldaLiaViewData> {
        var maxDiff = Double.MAX_VALUE
        var maxIndex = -1L
        for (galdaLia in blindStations) {
            galdaLia.isCurrent = false
            val distance = Geo.distance(Point(galdaLia.station.latitude, galdaLia.station.longitude), location)
            // only stations closer than 300 m can become the current one
            val migration = maxDiff.coerceAtMost(300.0)
            // The threshold is the smaller of the best distance so far and 300. For distances 500,
            // 200, 250 and 120, the first is rejected, 200 then 120 win, and the last station is
            // marked.
            if (distance < migration) {
                maxDiff = distance
                maxIndex = galdaLia.station.id
            }
        }
        if (maxIndex >= 0) {
            blindStations.forEach {
                if (it.station.id == maxIndex) it.isCurrent = true
            }
        }
        return blindStations
    }

    companion object
}
