/*
 * Checks two map rules without a server. CameraPaddingHelper must return a bounding box that
 * strictly encloses every point of a path, with the south-west corner below and left of the
 * north-east one. RouteLineView must place each vehicle's child view at a vertical offset taken
 * from its stop's row in the station list and its progress toward the next stop. Robolectric
 * supplies the context and the dimension resource that the view needs.
 */
package app.map

import androidx.test.core.app.ApplicationProvider
import app.route.search.CameraPaddingHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.datapax.izhevsk.R
import ru.lorririx.volga.model.PathPoint
import ru.lorririx.volga.model.Station
import ru.lorririx.volga.model.Vehicle
import ru.lorririx.volga.ui.widget.stations.RouteLineView

/** Rules the map's panels rest on. */
@RunWith(RobolectricTestRunner::class)
class MapRulesTest {

    @Test
    fun aRoutesCameraBoxHoldsItsPathWithWestBeforeEast() {
        val path = listOf(PathPoint(lat = 56.83, lng = 53.19), PathPoint(lat = 56.86, lng = 53.23))
        val box = CameraPaddingHelper().calculateBoundingBox(path, 1f)
        // Both comparisons are strict, so the box must reach past the extreme points; a box that
        // only touched the path would fail.
        assertTrue(box.southWest.longitude < 53.19 && box.northEast.longitude > 53.23)
        assertTrue(box.southWest.latitude < 56.83 && box.northEast.latitude > 56.86)
    }

    @Test
    fun aVehicleOnTheRouteLineIsDrawnBetweenItsPreviousAndNextStop() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val row = context.resources.getDimensionPixelSize(R.dimen.station_list_item_height)
        // Rows follow list order, not id order: stop 5 is row 0, stop 6 row 1, stop 1 row 2 and
        // stop 2 row 3.
        val line = RouteLineView(context).apply { stationIds = listOf(5L, 6L, 1L, 2L) }
        line.setVehicles(listOf(
            Vehicle(id = "a", station = Station(id = 1L), percentToNextStation = 0.5f),
            Vehicle(id = "b", station = Station(id = 5L), percentToNextStation = 0.5f),
        ))
        // Each child view carries its Vehicle as its tag, so offsets are keyed by vehicle id and
        // the order of the children does not matter.
        val y = (0 until line.childCount).associate { (line.getChildAt(it).tag as Vehicle).id to line.getChildAt(it).translationY }
        // Vehicle a's stop 1 is at row 2 and it is halfway there from row 1, so it sits at 1.5
        // rows. Vehicle b's stop 5 is the first row and has no stop before it, and the expected 0
        // pins it to the top.
        assertEquals(1.5f * row, y["a"]!!, 0.01f)
        assertEquals(0f, y["b"]!!, 0.01f)
    }
}
