package di.factories

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowAccountManagerNotify::class])
class TransportApiTest {

    @Test
    fun vehiclesInBoundingBox() {
        val backend = TestBackend()
        backend.signIn(server, "79990000003")
        val api = backend.apiFactory.createClientApi()

        // the whole city: every vehicle, each inside the box asked for
        val all = api.getVehicles(53.0, 57.0, 53.5, 56.7, 180).blockingFirst()
        assertTrue(all.size >= 3)
        all.forEach { assertTrue(it.lat in 56.7..57.0 && it.lng in 53.0..53.5) }

        // a small box around one vehicle holds it and only vehicles inside that box
        val v = all.first()
        val small = api.getVehicles(v.lng - 0.003, v.lat + 0.002, v.lng + 0.003, v.lat - 0.002, 180).blockingFirst()
        assertTrue(small.any { it.id == v.id })
        assertTrue(small.size < all.size || all.all { kotlin.math.abs(it.lat - v.lat) < 0.002 })

        // far outside the city: nothing
        assertEquals(0, api.getVehicles(40.0, 41.0, 40.1, 40.9, 180).blockingFirst().size)

        // vehicles near a point (NIOKR API), through the app's repository
        val near = VehiclesRepository(backend.apiFactory.createNiokrApi()).getVehicles(v.lat, v.lng).blockingFirst()
        assertTrue(near.any { it.id == v.id })
    }

    companion object {
        lateinit var server: LocalServer
        @BeforeClass @JvmStatic fun start() { server = TestBackend.startServer() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }
}
