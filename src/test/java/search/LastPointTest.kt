/*
 * Checks that the app stores the device position it reads at start, and that a vehicle at that
 * position offers paying the ride. Before launch, the test signs a passenger in and buys a paid
 * pass. It grants the location permissions and places the simulated position exactly on vehicle
 * "101" as the server reports it. The @After method also resets the simulated position, which is
 * static and would otherwise carry into later tests.
 */
package search

import android.Manifest
import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.location.LocationManager
import di.factories.PreferenceStore
import di.factories.ShadowAccountManagerNotify
import interactor.PointPrefStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.datapax.izhevsk.R
import ru.lorririx.volga.ui.root.RootActivity
import start.AppDriver
import stubserver.LocalServer

/** The device position is kept for later requests, and a vehicle near it offers payment. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAccountManagerNotify::class])
class LastPointTest {

    private val server: LocalServer = AppDriver.startServer()

    @After
    fun stop() {
        server.stop()
        LocationManager.resetSimulation()
    }

    @Test
    fun thePositionIsSavedAndANearbyBusOffersPayment() {
        AppDriver.signIn(server, "79120000014")
        // A passenger holding a pass (bought and paid by the test's own call) may pay a ride.
        SearchDriver.buyPaidPreset(server, 1)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Both permissions are granted before launch, so the app can read the position without
        // starting a system permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val bus = AppDriver.apis().createClientApi().getVehicle("101").blockingFirst()
        // The position equals the bus's own coordinates, so their distance is zero and well inside
        // the 500 m the final check relies on.
        LocationManager.setSimulatedPosition(Point(bus.lat, bus.lng))

        val root = AppDriver.launch().first { it is RootActivity }
        // The wait gives the app's background position read and save time to finish before the
        // stored point is read directly.
        AppDriver.idle(1500)
        // Reads through the same PointPrefStore type the app uses, over a PreferenceStore built on
        // the same application context.
        val kept = PointPrefStore(PreferenceStore(app)).getLastPoint().blockingGet()
        assertEquals(listOf(bus.lat, bus.lng), listOf(kept.latitude, kept.longitude))

        root.findViewById<View>(R.id.rootBottomActionButton)!!.performClick()
        AppDriver.idle(1000)
        AppDriver.capture(root, "last-point-pay")
        println("fragments: " + (root as FragmentActivity).supportFragmentManager.fragments.map { it.tag })
        // The bus within 500 m (NIOKRApi.getVehicles) offers paying the ride in it.
        assertNotNull(root.supportFragmentManager.findFragmentByTag("beac_payment"))
    }
}
