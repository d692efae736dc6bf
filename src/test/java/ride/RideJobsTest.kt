/*
 * Runs the ride jobs from the app's launch, each with a passenger signed in against the local
 * server and usually funded with 300 in the wallet. A QR code or a beacon known to the server
 * leads to the ride screen. Buying there spends from the wallet, and tickets bought through the
 * API show in the root's sheet, in the history, and at the next balance poll. The beacon test
 * binds BeaconService by hand and feeds ranging results to the BeaconManager's notifiers. The
 * polling test swaps RxJava's computation scheduler for a test clock and restores it afterwards.
 */
package ride

import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.navigation.Screen
import app.payment.BeaconPaymentText
import dialogs.PaymentSuccessDialog
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Region
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.datapax.izhevsk.R
import ru.lorririx.volga.services.BeaconService
import ru.lorririx.volga.ui.history.HistoryActivity
import ru.lorririx.volga.ui.ride.RideActivity
import ru.lorririx.volga.ui.webview.WebViewActivity
import start.AppDriver
import stubserver.LocalServer

/** The ride jobs, each from the program's start, signed in, against the local server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [di.factories.ShadowAccountManagerNotify::class])
class RideJobsTest {

    /**
     * A new test instance per test method means each test gets its own server, which stop closes.
     */
    private val server: LocalServer = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun qrCodeHandedToTheScanScreenOpensTheRideScreen() {
        RideDriver.signIn(server, "79990001001", 300)
        // The scan screen gets the QR text directly and starts the ride screen, which follow picks
        // up.
        val scan = AppDriver.open(RideDriver.root(), Screen.ScanScreen(RideDriver.QR))
        AppDriver.idle(1500)
        val ride = AppDriver.follow(scan)
        AppDriver.idle(1500)
        AppDriver.capture(ride, "ride_qr")

        assertTrue(ride is RideActivity)
        val texts = AppDriver.texts(ride)
        // Each assertion uses the expected text as its message, so a failure names the text that
        // is missing.
        listOf("Железнодорожный вокзал — Холмогорова, №22", "30 ₽", "Оплатить с кошелька").forEach { assertTrue(it, it in texts) }
    }

    @Test
    fun beaconTheServerKnowsOpensTheRideScreen() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The beacon used below carries the UUID of the first beacon the server reports.
        val uuid = RideDriver.signIn(server, "79990001002", 300).getBeacons().blockingFirst().first().uuid
        // The system runs the service RootActivity starts and binds.
        val service = Robolectric.buildService(BeaconService::class.java).create()
        // Registering the service's binder lets RootActivity's bindService succeed under
        // Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BeaconService::class.java),
                service.get().onBind(Intent()))
        val root = RideDriver.root()
        // The command is started only after the root is up, as it would be once the root starts
        // the service.
        service.startCommand(0, 1)
        val beacon = Beacon.Builder().setId1(uuid).setId2("1").setId3("101").setTxPower(-59).setRssi(-65)
                .setExtraDataFields(listOf(87L, 21L)).build()
        // Every ranging notifier registered with the BeaconManager gets the beacon, then the
        // looper runs for 2 s so the app can react.
        val range = { BeaconManager.getInstanceForApplication(app).rangingNotifiers.forEach {
            it.didRangeBeaconsInRegion(listOf(beacon), Region("myMonitoringUniqueId", null, null, null)) }
            AppDriver.idle(2000) }
        range()
        // The bottom action button opens the dialog that later lists beacons.
        root.findViewById<View>(R.id.rootBottomActionButton)!!.performClick()
        AppDriver.idle(1000)
        range() // the next ranging cycle reaches the open dialog
        val dialog = RideDriver.dialogs(root).first { it is BeaconPaymentText }
        // Tapping the row with text 22 picks that vehicle, and the root then starts the ride
        // screen.
        RideDriver.click(dialog.dialog!!.window!!.decorView, "22")
        AppDriver.idle(2000)
        val ride = AppDriver.follow(root)
        AppDriver.idle(1500)
        AppDriver.capture(ride, "ride_beacon")

        assertTrue(ride is RideActivity)
        assertTrue("Железнодорожный вокзал — Холмогорова, №22" in AppDriver.texts(ride))
    }

    @Test
    fun rideScreenBuysTwoTicketsFromTheWalletBetweenPickedStations() {
        RideDriver.signIn(server, "79990001003", 300)
        val root = RideDriver.root()
        val ride = AppDriver.follow(AppDriver.open(root, Screen.ScanScreen(RideDriver.QR)))
        AppDriver.idle(1500)
        // Only the end station is picked; the start station shown is the one that was already set.
        RideDriver.pickStation(ride, R.id.endStationLayout, "Площадь Победы")
        // One tap raises the count from 1 to 2, so the total is 2 × 30 = 60.
        ride.findViewById<View>(R.id.plusTicketBtn)!!.performClick()
        AppDriver.idle(1500)
        assertTrue(AppDriver.texts(ride).containsAll(listOf("Автовокзал", "Площадь Победы", "2", "60 ₽")))

        RideDriver.click(ride.window.decorView, "Оплатить с кошелька")
        AppDriver.idle(2000)
        AppDriver.capture(ride, "ride_paid")
        assertTrue(RideDriver.dialogs(ride).any { it is PaymentSuccessDialog })
        // Exactly one text across all open dialogs shows the charge is reported once.
        assertEquals(listOf("Оплачено: 60 ₽"), RideDriver.dialogTexts(ride))

        RideDriver.dialogs(ride).forEach { it.dismiss() }
        AppDriver.idle(500)
        assertTrue(ride.isFinishing)
        // After dismissing, the root is brought back so it reloads the balance: 300 − 60 = 240.
        AppDriver.returnTo(root)
        AppDriver.idle(1500)
        assertTrue("240 ₽" in AppDriver.texts(root))
    }

    @Test
    fun boughtTicketsShowAsQrCodesInTheRootSheet() {
        val api = RideDriver.signIn(server, "79990001004", 300)
        RideDriver.buyOne(api)
        val root = RideDriver.root()
        // Tapping the sheet expands it so that its ticket rows and QR image are shown.
        root.findViewById<View>(R.id.ticketsBottomSheet)!!.performClick()
        AppDriver.idle(1000)
        AppDriver.capture(root, "ride_sheet")

        val texts = AppDriver.texts(root.findViewById<View>(R.id.ticketsBottomSheet)!!)
        listOf("Мои билеты", "Железнодорожный вокзал — Холмогорова", "А101АА", "30 ₽").forEach { assertTrue(it, it in texts) }
        // The cast fails unless a bitmap is set; a non-zero width shows the QR was actually drawn.
        val qr = root.findViewById<ImageView>(R.id.qrCodeView)!!.drawable as BitmapDrawable
        assertTrue(qr.bitmap.width > 0)
    }

    @Test
    fun ticketBoughtWhileTheRootIsOpenReachesTheSheetAtTheNextPoll() {
        val clock = TestScheduler() // the minute between balance polls, on demand
        // This must be set before the root launches so that the root's poll timer is created on
        // the test clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val api = RideDriver.signIn(server, "79990001006", 300)
            val root = RideDriver.root()
            // Running the due actions fires the first poll at time zero, before the ticket exists.
            clock.triggerActions()
            AppDriver.idle(1500)
            // The ticket is bought behind the app's back, so only the next poll can bring it to
            // the sheet.
            RideDriver.buyOne(api)
            // Moving the clock on by 60 s fires exactly the next poll.
            clock.advanceTimeBy(60, TimeUnit.SECONDS)
            AppDriver.idle(1500)

            root.findViewById<View>(R.id.ticketsBottomSheet)!!.performClick()
            AppDriver.idle(1000)
            assertTrue("Железнодорожный вокзал — Холмогорова" in AppDriver.texts(root.findViewById<View>(R.id.ticketsBottomSheet)!!))
        } finally {
            // Resetting in finally gives later tests the real computation scheduler even if this
            // one fails.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    @Test
    fun historyListsTheTripsAndOpensAReceipt() {
        val api = RideDriver.signIn(server, "79990001005", 300)
        RideDriver.buyOne(api)
        // Two purchases should give two identical trip rows in the history.
        RideDriver.buyOne(api)
        val history = AppDriver.open(RideDriver.root(), Screen.HistoryScreen)
        AppDriver.idle(2000)
        AppDriver.capture(history, "ride_history")

        assertTrue(history is HistoryActivity)
        val texts = AppDriver.texts(history)
        assertEquals(2, texts.count { it == "Железнодорожный вокзал — Холмогорова, №22" })
        RideDriver.click(history.window.decorView, "Чек")
        AppDriver.idle(500)
        // The receipt screen is only recorded as started, not launched, so its intent is read
        // directly.
        val web = shadowOf(history).nextStartedActivity
        assertNotNull(web)
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // Some extra must hold a link on the local server's address, so the receipt is fetched
        // from that server.
        assertTrue(web.extras!!.keySet().any { web.extras!!.get(it).toString().startsWith("http://127.0.0.1:18080/") })
    }
}
