/*
 * Robolectric tests that walk the blind-mode screens from the root: the route list, a route's
 * stations and arrivals, and a station's timetable. blindList and blindRoute chain taps, and each
 * waits until the next screen shows data, so a later step starts where an earlier one leaves off.
 * Location permissions are granted before each test and the simulated position is reset after it,
 * because the route test feeds positions into the map kit's LocationManager.
 */
package ru.lorririx.volga.ui.blind

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.location.LocationManager
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.lorririx.volga.ui.blind.route.BlindRouteActivity
import ru.lorririx.volga.ui.blind.routeslist.RenviDorListActivity
import ru.lorririx.volga.ui.blind.schedule.BlindScheduleActivity
import ru.lorririx.volga.ui.root.RootActivity
import start.AppDriver
import stubserver.LocalServer

/** Blind mode from the start: the route list by type, one route's stations and arrivals, a station's timetable. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BlindModeTest {

    private lateinit var server: LocalServer

    @Before fun setUp() {
        server = AppDriver.startServer()
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After fun tearDown() {
        server.stop()
        // The route test sets a simulated position, and resetting it keeps that position out of
        // the next test.
        LocationManager.resetSimulation()
    }

    /**
     * Opens the app, taps the blind-mode entry on the root screen and waits until route 22 is
     * listed, which shows the list has loaded.
     */
    private fun blindList() = UserSteps.tap(AppDriver.launch().first { it is RootActivity }, "Для незрячих")
        .also { AppDriver.waitFor { "22" in AppDriver.texts(it) } }

    /**
     * Builds on blindList: taps route 22 and waits until at least one arrival text appears, for
     * example "7 мин" or "14:05".
     */
    private fun blindRoute() = UserSteps.tap(blindList(), "22")
        .also { AppDriver.waitFor { AppDriver.texts(it).any(::isArrival) } }

    // an arrival within half an hour is shown in minutes, a later one as its time
    private fun isArrival(text: String) = text.matches(Regex("\\d+ мин|\\d\\d:\\d\\d"))

    @Test
    fun listsRoutesByVehicleType() {
        val list = blindList()
        assertTrue(list is RenviDorListActivity)
        val buses = AppDriver.texts(list)
        assertTrue(buses.containsAll(listOf("Автобусы", "Троллейбусы", "Трамваи", "22", "до остановки Холмогорова")))
        // Switching the type tab must replace the buses with trolleybuses: 4 appears and 22 goes
        // away.
        UserSteps.tap(list, "Троллейбусы")
        AppDriver.waitFor { "4" in AppDriver.texts(list) }
        AppDriver.capture(list, "blind_list_trolleybus")
        assertTrue("4" in AppDriver.texts(list))
        assertFalse("22" in AppDriver.texts(list))
    }

    @Test
    fun routeShowsStationsArrivalsAndWhereYouAre() {
        val route = blindRoute()
        assertTrue(route is BlindRouteActivity)
        val texts = AppDriver.texts(route)
        assertTrue(texts.containsAll(listOf("Железнодорожный вокзал", "Автовокзал", "Цирк", "Площадь Победы", "Холмогорова")))
        assertTrue(texts.toString(), texts.any(::isArrival))
        // the device stands at Цирк and reports it again and again, as a device does: that station is marked
        assertTrue(AppDriver.waitFor(15000) {
            // The wait lasts up to 15000 ms and sets the position again on each poll until the
            // marker text shows.
            LocationManager.setSimulatedPosition(Point(56.8562, 53.2150))
            "Вы здесь" in AppDriver.texts(route)
        })
        AppDriver.capture(route, "blind_route")
        val here = AppDriver.texts(route)
        // "Вы здесь" must sit between Цирк and the next station, Площадь Победы, in the order of
        // the texts.
        assertTrue(here.indexOf("Цирк") < here.indexOf("Вы здесь") && here.indexOf("Вы здесь") < here.indexOf("Площадь Победы"))
    }

    @Test
    fun stationTimetable() {
        // Tapping a station on the route screen opens that station's timetable.
        val schedule = UserSteps.tap(blindRoute(), "Цирк")
        assertTrue(schedule is BlindScheduleActivity)
        AppDriver.waitFor { AppDriver.texts(schedule).any { it.startsWith("Сегодня") } }
        AppDriver.capture(schedule, "blind_schedule")
        val texts = AppDriver.texts(schedule)
        assertTrue(texts.containsAll(listOf("Цирк", "22", "Конечная: Холмогорова")))
        assertTrue(texts.any { it.startsWith("Сегодня") })
        // hours of the day with their departure minutes
        assertTrue(texts.any { it.matches(Regex("(\\d\\d ?)+")) && it.length > 2 })
    }
}
