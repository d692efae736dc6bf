/*
 * Turns a list of route-search results into SearchPlateViewData for the search plate, either as a
 * top-three summary, a full list with one path marked, a single path, or a refresh of an existing
 * plate from fresh results. Every mode builds route rows through buildSummary and station sectors
 * through buildStops. Both rely on resolveSegmentKind and buildWalkDuration, which treat a segment
 * whose route has vehicle type 0 as walking and any other segment as a vehicle leg. When the query
 * has no text, the from and to names fall back to the first and last station of the built sectors.
 */
package app.route.search

import android.text.format.DateUtils
import app.renvidor.mapper.ArrivalFormatter
import app.renvidor.mapper.StationMapper
import app.common.TimeUtils as DurationFormatter
import app.common.ResourceProvider
import app.common.formatTime
import app.map2.SearchPlateViewData
import app.map2.SearchPlateViewData.RouteItemType
import app.map2.SearchQuery
import ru.lorririx.volga.model.Arrival
import ru.lorririx.volga.model.SearchPath
import ru.lorririx.volga.model.SearchPathResult
import ru.datapax.izhevsk.R

class RouteSearchPresenter(private val resourceManager: ResourceProvider) {

    private val stationMapper = StationMapper(resourceManager)
    private val arrivalMapper = ArrivalFormatter(resourceManager)

    fun createSearchResults(
        searchQuery: SearchQuery,
        paths: List<SearchPathResult>
    ): SearchPlateViewData {
        // paths.first() throws on an empty list, so callers must pass at least one result.
        val first = paths.first()
        // Takes at most the first three paths. Index 0 stays undimmed and not clickable, and later
        // rows are dimmed and clickable. No row is marked selected here.
        val routes = paths.subList(0, minOf(3, paths.size)).mapIndexed { index, it ->
            buildSummary(it, dim = index > 0, clickable = index > 0, selected = false)
        }
        // With 5 paths this is 2, giving a "more" label with the plural word for 2. With 3 or
        // fewer paths it is null and no label is set.
        val more = (paths.size - 3).takeIf { it > 0 }?.let {
            val resultsWord = resourceManager.getQuantityString2(R.plurals.variant, it)
            resourceManager.getStringFormatted(R.string.maps_path_view_more_bnt, it, resultsWord)
        }
        // Sectors and prices come from the first path only, which matches selectedPathId =
        // first.pathId.
        val stations = buildStops(first)
        return SearchPlateViewData(
            from = resolveStartName(searchQuery.from, stations),
            to = resolveEndName(searchQuery.to, stations),
            routes = routes,
            moreBtnLabel = more,
            selectedPathId = first.pathId,
            stations = stations,
            maxPrice = first.maxPrice,
            minPrice = first.minPrice
        )
    }

    fun createSelectedResults(
        searchQuery: SearchQuery,
        paths: List<SearchPathResult>,
        selectedPathId: String?
    ): SearchPlateViewData {
        // This also throws on an empty list.
        val first = paths.first()
        // These sectors only resolve the from and to names. The plate itself gets an empty station
        // list, zero prices and no selectedPathId.
        val stations = buildStops(first)
        // Every row is dimmed and not clickable. The selected flag is set only on rows whose
        // pathId equals selectedPathId.
        val routes = paths.map {
            buildSummary(it, dim = true, clickable = false, selected = it.pathId == selectedPathId)
        }
        return SearchPlateViewData(
            from = resolveStartName(searchQuery.from, stations),
            to = resolveEndName(searchQuery.to, stations),
            routes = routes,
            moreBtnLabel = null,
            selectedPathId = null,
            stations = emptyList(),
            maxPrice = 0,
            minPrice = 0
        )
    }

    fun createSingleResult(
        searchQuery: SearchQuery,
        paths: List<SearchPathResult>,
        position: Int
    ): SearchPlateViewData {
        // position must be a valid index into paths, otherwise this throws
        // IndexOutOfBoundsException.
        val route = paths[position]
        val stations = buildStops(route)
        return SearchPlateViewData(
            from = resolveStartName(searchQuery.from, stations),
            to = resolveEndName(searchQuery.to, stations),
            routes = listOf(buildSummary(route, dim = false, clickable = false, selected = false)),
            moreBtnLabel = resourceManager.getString(R.string.maps_path_view_all_btn),
            selectedPathId = route.pathId,
            stations = stations,
            maxPrice = route.maxPrice,
            minPrice = route.minPrice
        )
    }

    /**
     * Keeps names, labels and each row's dim, clickable and selected flags from the existing
     * plate, and recomputes only the data taken from the paths.
     */
    fun refreshWithSearches(
        plateData: SearchPlateViewData,
        paths: List<SearchPathResult>
    ): SearchPlateViewData {
        // associateBy keeps the last path when pathIds repeat.
        val lookup  = paths.associateBy { it.pathId }
        // This is null when the plate has no selectedPathId, as after createSelectedResults, or
        // when that path is absent. In that case buildStops(null) returns an empty list and both
        // prices become 0.
        val selected = lookup[plateData.selectedPathId]
        return SearchPlateViewData(
            from = plateData.from,
            to = plateData.to,
            routes = plateData.routes.map { summary ->
                lookup[summary.pathId]?.let {
                    buildSummary(it, summary.dim, summary.clickable, summary.selected)
                } ?: summary  // keep original if path not found in fresh list
            },
            moreBtnLabel = plateData.moreBtnLabel,
            selectedPathId = plateData.selectedPathId,
            stations = buildStops(selected),
            maxPrice = selected?.maxPrice ?: 0,
            minPrice = selected?.minPrice ?: 0
        )
    }

    //<editor-fold desc="Private helpers">

    //<editor-fold desc="resolve">
    private fun resolveStartName(
        text: String?,
        stations: List<SearchPlateViewData.StationsSector>
    ) = text ?: stations.firstOrNull()?.stations?.firstOrNull()?.name ?: ""

    /**
     * Uses the last station of the last sector. The result is an empty string when there is no
     * text and no stations.
     */
    private fun resolveEndName(
        text: String?,
        stations: List<SearchPlateViewData.StationsSector>
    ) = text ?: stations.lastOrNull()?.stations?.lastOrNull()?.name ?: ""

    private fun resolveSegmentKind(
        path: List<SearchPath>,
        position: Int
    ): RouteItemType {
        // vehicle type 0 marks a walking segment
        val isWalk = path.getOrNull(position)?.route?.vehicleTypeId == 0
        // A segment with no route, or a position out of range, yields a null type, which is not 0,
        // so it counts as VEHICLE.
        if (!isWalk) return RouteItemType.VEHICLE
        // For walk, bus, walk, tram, walk the kinds are ON_FOOT, VEHICLE, WAITING, VEHICLE,
        // ON_FOOT. Only walks at either end are ON_FOOT.
        val isEdge = position == 0 || position == path.size - 1
        return if (isEdge) RouteItemType.ON_FOOT else RouteItemType.WAITING
    }

    //</editor-fold">

    //<editor-fold desc="build">
    private fun buildSummary(
        pathResult: SearchPathResult,
        dim: Boolean,
        clickable: Boolean,
        selected: Boolean
    ): SearchPlateViewData.Route2 {
        // Boarding is the first station of the first vehicle leg and alighting is the last station
        // of the last vehicle leg, so the time range excludes walks. Each is null if there is no
        // vehicle leg or that leg has no stations.
        val boarding  = pathResult.path.firstOrNull { it.isVehicleLeg }?.stations?.firstOrNull()?.arrival
        val alighting = pathResult.path.lastOrNull { it.isVehicleLeg }?.stations?.lastOrNull()?.arrival
        return SearchPlateViewData.Route2(
            pathId        = pathResult.pathId,
            routeItems    = buildSegments(pathResult.path),
            timeInterval  = formatTimeRange(boarding, alighting),
            duration      = buildDescription(pathResult, boarding, alighting),
            arrival       = arrivalMapper.formatArrival(boarding),
            dim           = dim,
            clickable     = clickable,
            selected      = selected
        )
    }

    /**
     * A segment without a route gets an empty number, vehicle type 2 and no color.
     */
    private fun buildSegments(path: List<SearchPath>): List<SearchPlateViewData.RouteItem> =
        path.mapIndexed { i, segment ->
            SearchPlateViewData.RouteItem(
                number   = segment.route?.name ?: "",
                type     = resolveSegmentKind(path, i),
                vehicleType = segment.route?.vehicleTypeId ?: 2,
                time     = buildWalkDuration(path, i),
                colorHex = segment.route?.colorHex
            )
        }

    private fun buildWalkDuration(
        path: List<SearchPath>,
        position: Int
    ): String? {
        val segment = path.getOrNull(position)
        // Only walking segments get a time. A missing route makes the type null, which is not 0,
        // so this returns null.
        if (segment?.route?.vehicleTypeId != 0) return null
        // The walk starts at the previous leg's last stop and ends at the next leg's first stop,
        // falling back to the walk's own stations. A leading walk therefore runs from its own
        // first station to the next leg's first station.
        val fromStop = path.getOrNull(position - 1)?.stations?.lastOrNull()
            ?: segment.stations.firstOrNull()
        val toStop   = path.getOrNull(position + 1)?.stations?.firstOrNull()
            ?: segment.stations.lastOrNull()
        if (fromStop == null || toStop == null) return null
        return formatDuration(fromStop.arrival, toStop.arrival)
    }

    /**
     * A null path gives an empty sector list.
     */
    private fun buildStops(path: SearchPathResult?): List<SearchPlateViewData.StationsSector> {
        val segments = path?.path ?: emptyList()
        return segments.mapIndexed { i, segment ->
            SearchPlateViewData.StationsSector(
                stations = stationMapper.toStationItems(segment.stations),
                type     = resolveSegmentKind(segments, i),
                time     = buildWalkDuration(segments, i)
            )
        }
    }

    private fun buildDescription(
        pathResult: SearchPathResult,
        start: Arrival?,
        end: Arrival?
    ): String {
        val vehicleSegments = pathResult.path.filter { it.isVehicleLeg }
        // The count is per leg, so a station listed in two legs counts twice.
        val totalStops      = vehicleSegments.sumOf { it.stations.size }
        val stopsDescription = "$totalStops ${resourceManager.getQuantityString2(R.plurals.station, totalStops)}"
        // Produces text such as "<duration>, 12 <plural word>" using the default ", " separator.
        // The duration part is dropped when formatDuration returns empty.
        return listOf(formatDuration(start, end), stopsDescription)
            .filter { it.isNotEmpty() }
            .joinToString()
    }
    //</editor-fold">

    //<editor-fold desc="format">
    private fun formatTimeRange(from: Arrival?, to: Arrival?): String {
        val fromTxt = from?.time.formatTime()
        val toTxt   = to?.time.formatTime()
        // Both times must format to non-empty text, otherwise the range is empty.
        return if (fromTxt.isNotEmpty() && toTxt.isNotEmpty()) "$fromTxt—$toTxt" else ""
    }

    private fun formatDuration(from: Arrival?, to: Arrival?): String {
        // A missing arrival counts as 0 ms. With only `to` present, the difference equals to's
        // epoch milliseconds and falls outside the range, so the result is "".
        val duration = (to?.time?.time ?: 0L) - (from?.time?.time ?: 0L)
        // Differences of zero, negative values, or a week or more produce an empty string.
        return if (duration in 1..<DateUtils.WEEK_IN_MILLIS)
            DurationFormatter.formatDuration(resourceManager, duration)
        else ""
    }
    //</editor-fold">

    private val SearchPath.isVehicleLeg: Boolean
        get() = this.route?.vehicleTypeId != 0

    //</editor-fold">

}
