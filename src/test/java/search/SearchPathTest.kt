/*
 * Runs a whole path search as a signed-in passenger. The start point comes from the server's
 * stops, and the end point from a simulated address suggestion whose coordinates
 * ShadowNamedGeocoder supplies. The search button then opens the map with the server's path
 * variants, and a later search shows both chosen points in the start field's history. The @After
 * method clears the suggestions and the geocoder answers, because both are static and would carry
 * into other tests.
 */
package search

import android.location.Address
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yandex.mapkit.SpannableString
import com.yandex.mapkit.map.PolylineMapObject
import com.yandex.mapkit.search.SuggestItem
import com.yandex.mapkit.search.SuggestSession
import di.factories.ShadowAccountManagerNotify
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.datapax.izhevsk.R
import ru.lorririx.volga.ui.maps.MapsActivity
import search.SearchDriver.openPathSearch
import search.SearchDriver.pickPoint
import search.SearchDriver.returnTo
import search.SearchDriver.rows
import search.SearchDriver.tapRow
import search.SearchDriver.type
import start.AppDriver
import stubserver.LocalServer

/** A path from a stop to an address, its variants on the map, and the points in history next time. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ShadowAccountManagerNotify::class, ShadowNamedGeocoder::class])
class SearchPathTest {

    private val server: LocalServer = AppDriver.startServer()

    @After
    fun stop() {
        server.stop()
        SuggestSession.setSimulatedItems(null)
        ShadowNamedGeocoder.answers = emptyList()
    }

    @Test
    fun stopToAddressShowsTheServersVariantsOnTheMapAndTheHistoryNextTime() {
        AppDriver.signIn(server, "79120000012")
        val root = SearchDriver.launchToMap()
        val search = openPathSearch(root)

        val from = pickPoint(search, R.id.fromView)
        type(from, "Зоопарк")
        assertEquals(listOf("Зоопарк"), rows(from))
        tapRow(from, 0)
        returnTo(search, from)

        SuggestSession.setSimulatedItems(listOf(SuggestItem(SuggestItem.Type.TOPONYM,
                SpannableString("Университетская улица, 1"), SpannableString("Ижевск"), "Университетская улица, 1, Ижевск")))
        val to = pickPoint(search, R.id.toView)
        // Tapping the address suggestion resolves its name through the geocoder. With answers left
        // empty there would be no place, and the pick would end in the error dialog instead of
        // returning.
        ShadowNamedGeocoder.answers = listOf(Address(Locale.ROOT).apply { latitude = 56.8450; longitude = 53.2255 })
        type(to, "Университетская")
        // The address suggestion first, then the stop the server found for the same text.
        assertEquals(listOf("Университетская улица, 1", "Ижевск", "Университет"), rows(to))
        tapRow(to, 0)
        returnTo(search, to)
        // containsAll rather than equality, because the A to B window shows other texts besides
        // the two chosen points.
        assertTrue(AppDriver.texts(search).containsAll(listOf("Зоопарк", "Университетская улица, 1")))

        search.findViewById<View>(R.id.searchBtn)!!.performClick()
        val map = AppDriver.follow(search)
        // The extra wait lets the paths request come back from the server before the list and the
        // map are checked.
        AppDriver.idle(1500)

        AppDriver.capture(map, "search-paths")
        assertTrue(map is MapsActivity)
        // Route 4 goes directly, route 10 by one stop more; each drawn as walk, ride, walk.
        assertEquals(2, map.findViewById<RecyclerView>(R.id.pathsRecycler)!!.adapter!!.itemCount)
        assertTrue(AppDriver.texts(map).containsAll(listOf("4", "10", "Зоопарк", "Университет")))
        // The count of 6 is 2 variants times 3 polylines each (walk, ride, walk).
        assertEquals(6, SearchDriver.mapObjects(map).filterIsInstance<PolylineMapObject>().size)

        // A fresh A to B screen is opened from the same root. Its history lists the stop first and
        // then the address, whose one row holds two texts, so the two points give three strings.
        val next = pickPoint(openPathSearch(root), R.id.fromView)
        assertEquals(listOf("Зоопарк", "Университетская улица, 1", "Ижевск"), rows(next))
    }
}
