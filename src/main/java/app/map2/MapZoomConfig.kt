/*
 * Collects the map's zoom and panel settings in one place. Each function reads a dimension
 * resource through the given ResourceProvider. The four curves are fixed lists of PointF pairs
 * with x ascending in each list.
 */
package app.map2

import android.graphics.PointF
import app.common.ResourceProvider
import com.yandex.mapkit.geometry.Point
import ru.datapax.izhevsk.R

object MapZoomConfig {
    fun currentLocationZoom(rm: ResourceProvider): Float =
        rm.getDimension(R.dimen.map_current_location_zoom)

    fun mapTargetZoom(rm: ResourceProvider): Float =
        rm.getDimension(R.dimen.map_target_zoom)

    /**
     * Latitude and longitude are stored as dimension resources. They arrive as Float and are
     * widened to Double because Point takes doubles.
     */
    fun targetPoint(rm: ResourceProvider): Point {
        val lat = rm.getDimension(R.dimen.target_lat)
        val lng = rm.getDimension(R.dimen.target_lng)
        return Point(lat.toDouble(), lng.toDouble())
    }

    /**
     * Each of these thresholds is read from resources on every call; nothing is cached here.
     */
    fun showVehiclesZoom(rm: ResourceProvider): Float =
        rm.getDimension(R.dimen.map_show_vehicles_zoom)
    fun showStationsZoom(rm: ResourceProvider): Float =
        rm.getDimension(R.dimen.map_show_stations_zoom)
    fun showStationRouteZoom(rm: ResourceProvider): Float =
        rm.getDimension(R.dimen.map_show_station_route_zoom)
    fun busIconZoom(rm: ResourceProvider): Float =
        rm.getDimension(R.dimen.map_bus_icon_zoom)
    fun busIconRouteZoom(rm: ResourceProvider): Float =
        rm.getDimension(R.dimen.map_bus_icon_route_zoom)
    fun busTextIconZoom(rm: ResourceProvider): Float =
        rm.getDimension(R.dimen.map_bus_text_icon_zoom)
    fun busTextIconRouteZoom(rm: ResourceProvider): Float =
        rm.getDimension(R.dimen.map_bus_text_icon_route_zoom)

    // Panel sizes (dp) read by BasePanelPresenter and VehiclePanelPresenter. getPanelOffset is the
    // value the station and vehicle panels start from and use as the camera zoom when they centre.
    fun getHeaderHeight(rm: ResourceProvider): Float =
        rm.getDimension(R.dimen.map_panel_header_height)
    fun getBottomInset(rm: ResourceProvider): Float =
        rm.getDimension(R.dimen.map_panel_bottom_inset)
    fun getPeekHeight(rm: ResourceProvider): Float =
        rm.getDimension(R.dimen.map_panel_peek_height)
    fun getPanelOffset(rm: ResourceProvider): Float =
        rm.getDimension(R.dimen.map_panel_offset)
    fun getVehicleHeaderHeight(rm: ResourceProvider): Float =
        rm.getDimension(R.dimen.map_vehicle_panel_header_height)
    fun getVehicleBottomInset(rm: ResourceProvider): Float =
        rm.getDimension(R.dimen.map_vehicle_panel_bottom_inset)
    fun getVehiclePeekHeight(rm: ResourceProvider): Float =
        rm.getDimension(R.dimen.map_vehicle_panel_peek_height)

    /**
     * The 13.99 and 14.0 entries are only 0.01 apart in x, while y jumps from 0.2 to 0.5 between
     * them.
     */
    val routeZoomCurve: List<PointF> = listOf(
        PointF(13.99f, 0.2f),
        PointF(14.0f, 0.5f),
        PointF(15.0f, 0.5f),
        PointF(16.0f, 0.7f),
        PointF(17.0f, 0.8f),
        PointF(18.0f, 0.9f)
    )

    /**
     * From x 15 to 18 it has the same points as routeZoomCurve, but it starts at x 1.0 with y 0.3.
     */
    val iconZoomCurve: List<PointF> = listOf(
        PointF(1.0f, 0.3f),
        PointF(10.0f, 0.4f),
        PointF(15.0f, 0.5f),
        PointF(16.0f, 0.7f),
        PointF(17.0f, 0.8f),
        PointF(18.0f, 0.9f)
    )

    /**
     * Has five points rather than six and ends at x 17.0; y rises from 0.5 to 0.9.
     */
    val textZoomCurve: List<PointF> = listOf(
        PointF(1.0f, 0.5f),
        PointF(14.0f, 0.7f),
        PointF(15.0f, 0.8f),
        PointF(16.0f, 0.85f),
        PointF(17.0f, 0.9f)
    )

    /**
     * y stays flat at 0.5 from x 1 to 10, then reaches 1.0 at x 16.
     */
    val locationZoomCurve: List<PointF> = listOf(
        PointF(1.0f, 0.5f),
        PointF(10.0f, 0.5f),
        PointF(16.0f, 1.0f)
    )
}
