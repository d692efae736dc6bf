/*
 * Robolectric tests of the ride screen, reached by opening the scan screen with RideDriver.QR and
 * following to the screen it starts. Each test signs in its own phone on a stub server, waits for
 * the ride data, then acts through the views and checks the texts shown. They cover a refused
 * wallet payment, the start-station picker and the upper bound of the ticket count.
 */
package ride

import android.view.View
import app.navigation.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.datapax.izhevsk.R
import start.AppDriver
import stubserver.LocalServer

/** The rules and error paths the ride jobs rest on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [di.factories.ShadowAccountManagerNotify::class])
class RideRulesTest {

    /**
     * JUnit builds a new instance for each test, so every test starts its own server here, and
     * stop shuts it down afterwards.
     */
    private val server: LocalServer = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun emptyWalletShowsTheServersNoMoneyAnswerAndNoWayToPay() {
        RideDriver.signIn(server, "79990001011", 0)
        val ride = AppDriver.follow(AppDriver.open(RideDriver.root(), Screen.ScanScreen(RideDriver.QR)))
        AppDriver.idle(1500)
        RideDriver.pickStation(ride, R.id.endStationLayout, "Площадь Победы")
        AppDriver.capture(ride, "ride_no_money")

        // The refusal comes as one dialog whose title, message and button texts must match in this
        // order.
        assertEquals(listOf("Ошибка", "Недостаточно средств для оплаты проезда", "OK"), RideDriver.dialogTexts(ride))
        val texts = AppDriver.texts(ride)
        assertTrue("Выберите остановку" in texts)
        assertFalse("Оплатить с кошелька" in texts)
    }

    @Test
    fun startPickerSetsTheStartStationAndKeepsTheEnd() { // its button shows when the start is unknown
        RideDriver.signIn(server, "79990001012", 300)
        val ride = AppDriver.follow(AppDriver.open(RideDriver.root(), Screen.ScanScreen(RideDriver.QR)))
        AppDriver.idle(1500)
        RideDriver.pickStation(ride, R.id.startStationBtn, "Цирк")

        val texts = AppDriver.texts(ride)
        assertTrue(texts.containsAll(listOf("Цирк", "Холмогорова")))
        assertFalse("Автовокзал" in texts)
    }

    @Test
    fun ticketCountStopsAtFive() {
        RideDriver.signIn(server, "79990001013", 300)
        val ride = AppDriver.follow(AppDriver.open(RideDriver.root(), Screen.ScanScreen(RideDriver.QR)))
        AppDriver.idle(1500)
        // Six taps, one past the limit: the count must stay at 5 and the sum at 150 ₽. Each tap
        // gets 800 ms to settle.
        repeat(6) { ride.findViewById<View>(R.id.plusTicketBtn)!!.performClick(); AppDriver.idle(800) }

        val texts = AppDriver.texts(ride)
        assertTrue(texts.containsAll(listOf("5", "150 ₽")))
    }
}
