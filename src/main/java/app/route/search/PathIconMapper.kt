package app.route.search

import app.map2.SearchPathViewData
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.RotationType
import com.yandex.runtime.image.ImageProvider
import ru.lorririx.volga.model.PathPoint
import ru.lorririx.volga.model.SearchPath
import ru.lorririx.volga.model.SearchPathResult

/**
 * Builds what the map draws for searched paths (PathPanelPresenter): one line segment per leg, typed
 * by the leg's vehicle type (0 = on foot), a start and an end mark, a transfer mark where one leg
 * hands over to the next, and the route and stop ids the map filters keep visible.
 */
class PathIconMapper(private val iconProvider: IconProvider) {

    /** Every path at once: all legs, the shared start and end, all transfers and ids. */
    fun mapAllPaths(results: List<SearchPathResult>): SearchPathViewData = map(results)

    /** Only the path at position; an index outside the list gives an empty picture. */
    fun mapSelectedPath(results: List<SearchPathResult>, position: Int): SearchPathViewData =
        map(listOfNotNull(results.getOrNull(position)))

    private fun map(results: List<SearchPathResult>): SearchPathViewData {
        val legs = results.flatMap { it.path }
        val points = results.firstOrNull()?.path.orEmpty().flatMap { it.points }
        val vehicleLegs = legs.filter { it.isVehicleLeg }
        return SearchPathViewData(
            path = legs.map { SearchPathViewData.Segment(it.route?.vehicleTypeId ?: 0, it.points) },
            fromMark = points.firstOrNull()?.let { mark(it, iconProvider.PathFromIcon) },
            toMark = points.lastOrNull()?.let { mark(it, iconProvider.PathToIcon) },
            transferMarks = results.flatMap { result ->
                // The first point of every leg after the first is where the passenger changes.
                result.path.drop(1).mapNotNull { it.points.firstOrNull() }
            }.map { mark(it, iconProvider.PathTransferIcon) }.distinct(),
            filterRouteIds = vehicleLegs.mapNotNull { it.route?.id }.distinct(),
            filterStationIds = vehicleLegs.flatMap { leg -> leg.stations.map { it.id } }.distinct()
        )
    }

    private fun mark(point: PathPoint, icon: ImageProvider) =
        SearchPathViewData.Mark(Point(point.lat, point.lng), icon, markStyle)

    private val SearchPath.isVehicleLeg: Boolean
        get() = route?.vehicleTypeId != 0

    companion object {
        // Above the stations (3) and below the vehicles (4.0 and up).
        private val markStyle = IconStyle().apply {
            rotationType = RotationType.NO_ROTATION
            zIndex = 3.5f
        }
    }
}
