/*
 * Drives the map tab of the running app against the local server, with native graphics so the
 * MapView renders. openMap has to run first: it launches RootActivity, taps the bottom-bar item
 * showing Карта, finds the MapView and zooms in. The helpers read map objects by their index under
 * the map's root collection: layer 0 holds route polylines, layer 2 holds station placemarks
 * carrying Station2, and layer 3 holds vehicle placemarks carrying a String id. Tests tap
 * placemarks or panel rows and then check the panel texts and these layers; one test stops the
 * server to check a station panel without arrivals.
 */
package app.map

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.map2.Station2
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.PolylineMapObject
import com.yandex.mapkit.mapview.MapView
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.datapax.izhevsk.R
import ru.lorririx.volga.ui.maps.MapsFragment
import ru.lorririx.volga.ui.root.RootActivity
import start.AppDriver

/** The map tab's jobs, each from the program's start against the local server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MapJobsTest {

    /**
     * A new server for each test instance, stopped in stop().
     */
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    /**
     * Set by openMap; reading it before openMap runs throws.
     */
    private lateinit var root: FragmentActivity
    private lateinit var mapView: MapView

    /** Launches the app, opens the "Карта" tab and zooms in twice (stations show from there on). */
    private fun openMap() {
        root = AppDriver.launch().first { it is RootActivity } as FragmentActivity
        val bar = root.findViewById<ViewGroup>(R.id.rootBottomBar)!!
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { "Карта" in AppDriver.texts(it) }.performClick()
        AppDriver.idle(1500)
        // The MapView sits inside the tab's fragment and is found by searching the view tree.
        mapView = find(root.window.decorView) { it is MapView } as MapView
        repeat(2) { view(R.id.plusZoomBtn).performClick() }
        AppDriver.idle(2000)
    }

    private fun view(id: Int): View = root.findViewById(id)!!
    /**
     * Casts the i-th child of the map's root collection to a collection; any other object type
     * there throws.
     */
    private fun layer(i: Int) = mapView.map.mapObjects.children[i] as MapObjectCollection
    private fun marks(i: Int) = layer(i).children.filterIsInstance<PlacemarkMapObject>()
    private fun stationMarks() = marks(2)
    /**
     * A set, because only which vehicles are present is compared, not their order.
     */
    private fun vehicleIds() = marks(3).map { it.userData as String }.toSet()
    private fun routeLines() = layer(0).children.filterIsInstance<PolylineMapObject>()
    private fun texts(id: Int) = AppDriver.texts(view(id))

    private fun tapStation(id: Long) {
        // Throws if no station placemark with that id is on the map.
        val mark = stationMarks().first { (it.userData as Station2).id == id }
        // Taps the placemark at its own position, as a user tap on it would.
        mark.simulateTap(mark.geometry)
        // Gives the panel time to load the station's arrivals.
        AppDriver.idle(2000)
    }

    @Test
    fun mapTabShowsTheServersVehiclesAndStationsInViewMoving() {
        openMap()
        AppDriver.capture(root, "map-tab")
        val stations = stationMarks().map { (it.userData as Station2).name }
        assertTrue(stations.toString(), "Центральная площадь" in stations)
        // These three vehicle ids are the ones the test expects from the server.
        assertTrue(vehicleIds().toString(), vehicleIds().containsAll(listOf("102", "201", "301")))
        // Reads the position of vehicle 102, waits 2 s and reads it again; a change in latitude or
        // longitude shows the vehicles move.
        val before = marks(3).first { it.userData == "102" }.geometry
        AppDriver.idle(2000)
        val after = marks(3).first { it.userData == "102" }.geometry
        assertTrue(before.latitude != after.latitude || before.longitude != after.longitude)
    }

    @Test
    fun tappingAStationShowsItsArrivals() {
        openMap()
        tapStation(1)
        AppDriver.capture(root, "map-station")
        val texts = texts(R.id.stationPanel)
        // Both the station name and route 22 have to appear in the panel.
        assertTrue(texts.toString(), "Центральная площадь" in texts && "22" in texts)
        // At least one arrival has to read as a countdown or as arriving.
        assertTrue(texts.toString(), texts.any { it.startsWith("через ") || it == "прибывает" })
    }

    @Test
    fun tappingAVehicleShowsItsRoute() {
        openMap()
        val mark = marks(3).first { it.userData == "102" }
        mark.simulateTap(mark.geometry)
        AppDriver.idle(2000)
        AppDriver.capture(root, "map-vehicle")
        val texts = texts(R.id.vehiclePanel)
        // Checked on the joined text, so 22 may be part of a longer label.
        assertTrue(texts.toString(), "22" in texts.joinToString())
        assertTrue(routeLines().isNotEmpty())
    }

    @Test
    fun aRoutePicksFromTheStationShowsItsPathAndVehicles() {
        openMap()
        tapStation(1)
        val list = view(R.id.stationPanel).findViewById<RecyclerView>(R.id.vehiclesRecycler)!!
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.hasOnClickListeners() }.performClick()
        AppDriver.idle(2000)
        AppDriver.capture(root, "map-route")
        assertTrue(view(R.id.routePanel).isShown)
        assertTrue(texts(R.id.routePanel).toString(), texts(R.id.routePanel).isNotEmpty())
        assertTrue(routeLines().isNotEmpty())
    }

    /** Picks the next given day of the week in the timetable's date dialog. */
    private fun pickDate(dayOfWeek: Int): List<String> {
        view(R.id.dateLayout).performClick()
        AppDriver.idle(300)
        // Starts from tomorrow and moves forward day by day until the weekday matches; when today
        // is Monday and Monday is asked for, the result is next week's Monday, seven days on.
        val day = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 1)
            while (get(Calendar.DAY_OF_WEEK) != dayOfWeek) add(Calendar.DAY_OF_MONTH, 1)
        }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        AppDriver.idle(2000)
        return texts(R.id.schedulePanel)
    }

    @Test
    fun aStationsTimetableShowsTheServersTimesForADate() {
        openMap()
        tapStation(1)
        view(R.id.scheduleBtn).performClick()
        AppDriver.idle(2000)
        // Route 22 reaches this stop 8 minutes after leaving its first one: every 10 minutes on weekdays, 20 at weekends.
        val monday = pickDate(Calendar.MONDAY)
        assertTrue(monday.toString(), "Центральная площадь" in monday && "08 18 28 38 48 58" in monday)
        // A second date is picked in the same panel, so the panel must replace the Monday times.
        val saturday = pickDate(Calendar.SATURDAY)
        AppDriver.capture(root, "map-timetable")
        // Saturday shows times 20 minutes apart, and the weekday row must be gone.
        assertTrue(saturday.toString(), "18 38 58" in saturday && "08 18 28 38 48 58" !in saturday)
    }

    @Test
    fun filteringByARouteHidesOtherRoutesVehicles() {
        openMap()
        // The fragment's presenter holds the vehicle list the map draws.
        val presenter = (root.supportFragmentManager.fragments.first { it is MapsFragment } as MapsFragment).presenter!!
        // Before filtering, at least one vehicle must be on a route other than id 1, so the filter
        // has something to hide.
        assertTrue(presenter.vehicles.value!!.any { it.routeId != 1L })
        view(R.id.filterBtn).performClick()
        AppDriver.idle(1000)
        // Types the route number into the search field, which fills the result list.
        root.findViewById<TextView>(R.id.routeText)!!.text = "22"
        AppDriver.idle(1000)
        // The first search result is route 22, which the asserts below expect to have id 1.
        root.findViewById<RecyclerView>(R.id.searchRecycler)!!.getChildAt(0).performClick()
        AppDriver.idle(1500)
        AppDriver.capture(root, "map-filter")
        val shown = presenter.vehicles.value!!
        assertTrue(shown.isNotEmpty() && shown.all { it.routeId == 1L })
        // The vehicle placemarks on the map must match the presenter's filtered list exactly.
        assertEquals(shown.map { it.id }.toSet(), vehicleIds())
    }

    @Test
    fun aStationWithNoArrivalsShowsTheEmptyState() {
        openMap()
        // Moves the camera to zoom 15 at this point, so station 10 gets a placemark that
        // tapStation can find.
        mapView.map.move(CameraPosition(Point(56.8128, 53.1452), 15f, 0f, 0f))
        AppDriver.idle(1500)
        tapStation(10)
        AppDriver.capture(root, "map-station-empty")
        val texts = texts(R.id.stationPanel)
        // The panel shows this station's name and the text 2, and no countdown.
        assertTrue(texts.toString(), "Машиностроитель" in texts && "2" in texts)
        assertFalse(texts.toString(), texts.any { it.startsWith("через ") })
    }

    @Test
    fun withTheServerDownAStationShowsItselfWithoutArrivals() {
        openMap()
        // The server is stopped after the map has loaded, so the station placemarks are still on
        // the map.
        server.stop()
        tapStation(1)
        val texts = texts(R.id.stationPanel)
        // Without the server, the panel still shows the station's name and address from the tapped
        // station, but no arrivals.
        assertTrue(texts.toString(), "Центральная площадь" in texts && "ул. Пушкинская, 214" in texts)
        assertFalse(texts.toString(), texts.any { it.startsWith("через ") })
    }

    /**
     * A depth-first search that checks each view before its children and returns the first match,
     * or null when nothing matches.
     */
    private fun find(v: View, p: (View) -> Boolean): View? {
        if (p(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), p)?.let { return it }
        return null
    }
}
