/*
 * Runs sign-up end to end against the local server. Register asks for an SMS code, and the test
 * reads back the code the server recorded for the phone. A wrong code must be refused, and the
 * right one must store an account that getCurrentUser and isLoggedIn then report.
 */
package di.factories

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.lorririx.volga.exception.ApiErrorException
import stubserver.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowAccountManagerNotify::class])
class AuthApiTest {

    @Test
    fun signUpCodeRoundTrip() {
        val backend = TestBackend()
        val phone = "79990000001"
        val answer = backend.auth.register(phone, 1, false).blockingFirst()
        assertEquals("SMS", answer.authType)
        val code = server.lastCode(phone)
        assertNotNull(code)
        // The code length announced in the register answer must match the code actually sent.
        assertEquals(answer.codeLength, code!!.length)

        // a wrong code is refused with the server's error
        val wrong = if (code == "0000") "1111" else "0000"
        // Completable.blockingGet returns the error, or null, instead of throwing, so the refusal
        // can be checked in place.
        val error = backend.auth.authenticate(phone, wrong).blockingGet()
        assertTrue(error is ApiErrorException)

        // blockingAwait throws on error, so reaching the next line proves that the right code was
        // accepted.
        backend.auth.authenticate(phone, code).blockingAwait()
        val user = backend.auth.getCurrentUser().blockingGet()
        assertTrue(user.userId > 0)
        assertTrue(user.authToken!!.isNotEmpty())
        assertEquals(phone, user.phone)
        assertTrue(backend.auth.isLoggedIn().blockingGet())
    }

    companion object {
        lateinit var server: LocalServer
        @BeforeClass @JvmStatic fun start() { server = TestBackend.startServer() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }
}
