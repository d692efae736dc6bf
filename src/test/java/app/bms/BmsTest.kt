/*
 * Opens the BMS screen from the root activity and checks what it shows while signed out. It then
 * signs in on that same screen and checks that the purse appears in place of the sign-in prompt.
 * Each test gets its own local server, started in @Before and stopped in @After.
 */
package app.bms

import app.auth.AuthSteps
import app.navigation.Screen
import di.factories.ShadowAccountManagerNotify
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.datapax.izhevsk.R
import start.AppDriver
import stubserver.LocalServer

/** The BMS screen asks a signed-out user to sign in, and shows a signed-in one's balance. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ShadowAccountManagerNotify::class])
class BmsTest {

    private lateinit var server: LocalServer

    @Before fun startServer() { server = AppDriver.startServer() }
    @After fun stopServer() { server.stop() }

    @Test
    fun bmsAsksToSignInThenShowsTheBalance() {
        val bms = AppDriver.open(AuthSteps.launchRoot(), Screen.BmsScreen)
        assertTrue(bms is BmsActivity)
        // Lets the screen finish loading before its texts are read.
        AppDriver.idle()
        assertTrue(AppDriver.texts(bms).contains(bms.getString(R.string.un_auth_view_text)))
        // While signed out, the BMS fragment's container stays hidden behind the prompt.
        assertFalse(bms.findViewById<android.view.View>(R.id.bms_fragment)!!.isShown)
        AppDriver.capture(bms, "bms_signed_out")

        // Signs in on the already open BMS screen, so the test proves the screen reacts to the
        // change in sign-in state.
        AuthSteps.signIn(bms, server)
        // Waits for the balance to load once sign-in is done.
        AppDriver.idle(1000)
        val texts = AppDriver.texts(bms)
        assertTrue(texts.toString(), texts.contains(bms.getString(R.string.purse)))
        assertFalse(texts.contains(bms.getString(R.string.un_auth_view_text)))
        AppDriver.capture(bms, "bms_signed_in")
    }
}
