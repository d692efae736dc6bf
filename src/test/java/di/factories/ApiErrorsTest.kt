/*
 * Checks how the app's network stack turns server failures into exceptions. An unauthenticated
 * call surfaces as AuthException. An error body from the local server surfaces as
 * ApiErrorException, which carries the parsed ServerError with its code and metadata. One
 * LocalServer serves the whole class, and each test builds its own TestBackend on top of it.
 */
package di.factories

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.lorririx.volga.api.request.RideRequest
import ru.lorririx.volga.exception.ApiErrorException
import ru.lorririx.volga.exception.AuthException
import ru.lorririx.volga.model.error.ServerError
import stubserver.LocalServer
import ui.paging.Page

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowAccountManagerNotify::class])
class ApiErrorsTest {

    @Test
    fun http401IsAuthException() {
        val backend = TestBackend()
        // No signIn happens first, so the request carries no token. test().await() records the
        // failure instead of throwing it, which lets assertError check its type.
        HistoryRepository(backend.apiFactory.createClientApi()).getTickets(Page(0, 20)).test().await()
                .assertError { it is AuthException }
    }

    @Test
    fun errorBodyIsApiErrorException() {
        val backend = TestBackend()
        backend.signIn(server, "79990000004")
        // an empty wallet cannot pay a ride: the server's code 13 with the route and station reaches the caller
        val error = TicketRepository(backend.apiFactory.createClientApi()).getRide(RideRequest("101", 1)).test().await()
                .errors().single() as ApiErrorException
        // errors().single() also proves the stream failed exactly once rather than emitting a
        // value.
        assertEquals(ServerError.PAYMENT_NOT_FOUND, error.serverError?.code)
        assertEquals(1L, error.serverError?.meta?.route?.id)
        assertNotNull(error.serverError?.meta?.currentStation)
    }

    companion object {
        lateinit var server: LocalServer
        @BeforeClass @JvmStatic fun start() { server = TestBackend.startServer() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }
}
