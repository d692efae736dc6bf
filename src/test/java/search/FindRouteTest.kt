/*
 * Checks the route search opened from the map's A to B screen. Typing a route number lists the
 * matching routes, and tapping a row finishes the route search. SearchDriver.returnTo then hands
 * that result to the A to B screen. Each test starts its own LocalServer, and the @After method
 * stops it.
 */
package search

import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.EditText
import app.model.BlindSchedule
import di.factories.ShadowAccountManagerNotify
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.datapax.izhevsk.R
import ru.lorririx.volga.ui.searchroute.SearchRouteActivity
import search.SearchDriver.launchToMap
import search.SearchDriver.openPathSearch
import search.SearchDriver.returnTo
import search.SearchDriver.rows
import search.SearchDriver.tapRow
import search.SearchDriver.type
import start.AppDriver
import stubserver.LocalServer

/** A route found by its number, grouped under its city, goes back to whoever opened the search. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAccountManagerNotify::class])
class FindRouteTest {

    private val server: LocalServer = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun routeTwoIsListedAndPicked() {
        // launchToMap first turns the root pager to its map tab (item 1), so the path-search
        // button is on screen when openPathSearch clicks it.
        val search = openPathSearch(launchToMap())
        search.findViewById<View>(R.id.routeEdit)!!.performClick()
        // follow idles and then starts each activity the click launched, so routes is the route
        // search screen, not the A to B screen.
        val routes = AppDriver.follow(search)

        // only the route numbers' characters can be typed
        assertTrue(routes.findViewById<EditText>(R.id.inputText)!!.keyListener is DigitsKeyListener)
        // type waits out the search's pause after typing and then idles, so the rows read next are
        // the answer to "2" and not an older list.
        type(routes, "2")
        AppDriver.capture(routes, "search-route-2")
        // Route "2" alone (not "22"), with its end stops.
        assertEquals(listOf("2", "Машиностроитель — Посёлок Заречный"), rows(routes))
        tapRow(routes, 0)
        returnTo(search, routes)

        // Getting the picked route makes the A to B screen finish as well, passing the route back
        // to whoever opened the search.
        assertTrue(search.isFinishing)
        val picked = SearchRouteActivity.getResult(shadowOf(search).resultIntent) as BlindSchedule
        assertEquals("2", picked.name)
    }
}
