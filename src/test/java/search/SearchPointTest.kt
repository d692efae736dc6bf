/*
 * Checks the point search's rules: the hint for a one-letter query and the no-match message. It
 * also checks that "my location" returns the device position without adding it to history, that an
 * address the geocoder cannot place keeps the screen open behind an error dialog, and that a
 * failed suggestion request does not stop later queries. Each test reaches the point search from
 * the map tab through the A to B screen. The @After method resets the static suggestion, failure
 * and location simulations.
 */
package search

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.model.Station2
import com.yandex.mapkit.SpannableString
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.location.LocationManager
import com.yandex.mapkit.search.SuggestItem
import com.yandex.mapkit.search.SuggestSession
import di.factories.ShadowAccountManagerNotify
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import search.SearchDriver.pickPoint
import search.SearchDriver.returnTo
import search.SearchDriver.rows
import search.SearchDriver.tapRow
import search.SearchDriver.type
import start.AppDriver
import stubserver.LocalServer

/** Picking a point; the rules of the point search. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAccountManagerNotify::class, ShadowNamedGeocoder::class])
class SearchPointTest {

    private val server: LocalServer = AppDriver.startServer()

    @After
    fun stop() {
        server.stop()
        SuggestSession.setSimulatedItems(null)
        SuggestSession.setSimulatedFailure(false)
        LocationManager.resetSimulation()
    }

    @Test
    fun oneLetterAsksForMoreAndAQueryWithNoMatchSaysSo() {
        val points = pickPoint(openPathSearch(launchToMap()), R.id.fromView)
        // The same label view is kept and read after both queries, since it changes its text
        // rather than being replaced.
        val empty = points.findViewById<TextView>(R.id.emptyLabel)!!

        // A single letter gives no rows, and the label asks for at least two characters.
        type(points, "Ц")
        assertEquals(emptyList<String>(), rows(points))
        assertEquals("Введите не меньше двух символов", empty.text.toString())

        // "Марс" passes the two-character rule but matches nothing, so the same label switches to
        // the no-match text.
        type(points, "Марс")
        assertEquals(emptyList<String>(), rows(points))
        assertTrue(empty.isShown)
        assertEquals("Ничего не найдено", empty.text.toString())
    }

    @Test
    fun myLocationIsTheDevicePositionAndIsNotKeptInHistory() {
        AppDriver.signIn(server, "79120000013")
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The position is set before the app launches, so the my-location button can read it at
        // once.
        LocationManager.setSimulatedPosition(Point(56.8540, 53.1950))
        val root = launchToMap()
        val search = openPathSearch(root)

        val from = pickPoint(search, R.id.fromView)
        from.findViewById<View>(R.id.myLocationBtn)!!.performClick()
        AppDriver.idle(500)
        val mine = SearchRouteActivity.getResult(shadowOf(from).resultIntent) as Station2
        // A latitude of 56.8540 prints as "56.854", because Kotlin's Double-to-string drops the
        // trailing zero; the same applies to 53.1950 and "53.195".
        assertEquals(listOf("Моё местоположение", "56.854", "53.195"), listOf(mine.name, "${mine.lat}", "${mine.lng}"))
        returnTo(search, from)

        val to = pickPoint(search, R.id.toView)
        type(to, "Цирк")
        tapRow(to, 0)
        returnTo(search, to)
        search.findViewById<View>(R.id.searchBtn)!!.performClick()
        AppDriver.follow(search)

        // Only "Цирк" is listed, so the my-location point chosen as the start was not recorded in
        // history.
        assertEquals(listOf("Цирк"), rows(pickPoint(openPathSearch(root), R.id.fromView)))
    }

    @Test
    fun anAddressTheGeocoderCannotPlaceShowsTheErrorAndStays() {
        SuggestSession.setSimulatedItems(listOf(SuggestItem(SuggestItem.Type.TOPONYM,
                SpannableString("Несуществующая улица, 7"), SpannableString("Ижевск"), "Несуществующая улица, 7, Ижевск")))
        val points = pickPoint(openPathSearch(launchToMap()), R.id.toView)
        type(points, "Несуществующая")
        // ShadowNamedGeocoder.answers is empty in this test, so looking up the tapped suggestion's
        // name returns no address.
        tapRow(points, 0)

        assertFalse(points.isFinishing)
        // The error is the last fragment added, a DialogFragment. Its texts are read from the
        // dialog's own window, which the activity's window does not contain.
        val dialog = (points as FragmentActivity).supportFragmentManager.fragments.last() as DialogFragment
        assertTrue(AppDriver.texts(dialog.requireDialog().window!!.decorView).contains("geocoder error"))
    }

    @Test
    fun aFailedSuggestionRequestLeavesTheSearchWorking() {
        val points = pickPoint(openPathSearch(launchToMap()), R.id.toView)
        // Failure is switched on only after the screen is open, so it is the request for the typed
        // query that fails.
        SuggestSession.setSimulatedFailure(true)
        type(points, "Несуществующая")
        assertEquals(emptyList<String>(), rows(points))

        SuggestSession.setSimulatedFailure(false)
        // The same screen is reused after the failure, which shows that the search still answers a
        // new query.
        SuggestSession.setSimulatedItems(listOf(SuggestItem(SuggestItem.Type.TOPONYM,
                SpannableString("Удмуртская улица, 1"), SpannableString("Ижевск"), "Удмуртская улица, 1, Ижевск")))
        type(points, "Удмуртская")
        // The listed rows are passed as the assertion message, so a failure shows what the list
        // held.
        assertTrue(rows(points).toString(), rows(points).any { it.startsWith("Удмуртская улица, 1") })
    }
}
