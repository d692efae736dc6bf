/*
 * Hands push messages and new push tokens to PushService the way the platform does, after signing
 * in against the local server and launching the app. A data message with a title, text and product
 * must yield exactly one notification. Tapping it starts the splash, then the root, then the
 * screen for that product. Each start is replayed from the intent the previous screen started. A
 * new token must end up stored by the server under the signed-in phone.
 */
package push

import android.app.Application
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import di.factories.ShadowAccountManagerNotify
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.lorririx.volga.services.push.PushService
import ru.lorririx.volga.ui.root.RootActivity
import ru.lorririx.volga.ui.school.SchoolPassActivity
import ru.lorririx.volga.ui.splash.SplashActivity
import start.AppDriver
import stubserver.LocalServer

/**
 * Push messages and the push token, handed to PushService the way the platform does: the service is created
 * through its ServiceController (injected by the app's graph) and given a RemoteMessage or a new token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAccountManagerNotify::class])
class PushJobsTest {

    private lateinit var server: LocalServer
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * The server is started per test here and stopped after it, so each test sees fresh server
     * state.
     */
    @Before fun start() { server = AppDriver.startServer() }
    @After fun stop() { server.stop() }

    @Test
    fun aPushShowsANotificationWhoseTapOpensTheNamedScreen() {
        AppDriver.signIn(server, "79120000014")
        AppDriver.launch()
        // The message carries only data fields under the dispatcher's keys: title, text and the
        // product the tap should open.
        val message = RemoteMessage.Builder("app")
            .addData(PushDispatcher.KEY_TITLE, "Школьный проездной")
            .addData(PushDispatcher.KEY_TEXT, "Фото принято, можно купить проездной")
            .addData(PushDispatcher.KEY_PRODUCT, "SCHOOL_PASSES")
            .build()
        pushService().onMessageReceived(message)
        AppDriver.idle()

        // single() fails if the message produced no notification or more than one.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val shown = shadowOf(notification)
        assertEquals("Школьный проездной", shown.contentTitle)
        assertEquals("Фото принято, можно купить проездной", shown.contentText)

        // the tap: the notification's intent starts the splash, which opens the root and the product's screen
        val tap = shadowOf(notification.contentIntent).savedIntent
        // The notification's saved intent is replayed as the system would replay it when the user
        // taps.
        val splash = AppDriver.start(tap)
        assertTrue(splash is SplashActivity)
        // The splash does not open the product itself; it starts the root, which is launched here
        // from the splash's started intent.
        val root = AppDriver.start(shadowOf(splash).nextStartedActivity)
        assertTrue(root is RootActivity)
        assertTrue(AppDriver.follow(root) is SchoolPassActivity)
    }

    @Test
    fun aNewTokenReachesTheServer() {
        val phone = "79120000015"
        AppDriver.signIn(server, phone)
        AppDriver.launch()
        pushService().onNewToken("fcm-token-15")
        // The test passes only if waiting sees the server hold exactly this token for the phone.
        assertTrue(AppDriver.waitFor { server.pushToken(phone) == "fcm-token-15" })
    }

    /**
     * create() runs the service's onCreate, which is where the app's graph injects it.
     */
    private fun pushService(): PushService = Robolectric.buildService(PushService::class.java).create().get()
}
