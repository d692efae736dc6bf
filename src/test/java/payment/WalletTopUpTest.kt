/*
 * Covers topping up the wallet by an amount through the payment page. Because the server is never
 * marked paid by default, an unpaid load ends on the payment error screen. The tests also check
 * the paid case with its success dialog and new balance, the refusal of empty or zero amounts, and
 * where the error screen's two buttons lead. cashScreen opens the amount screen from the root's
 * balance area, and payPage types an amount and follows the page the complete button opens.
 */
package payment

import android.app.Activity
import android.view.View
import android.widget.EditText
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
import org.robolectric.annotation.GraphicsMode
import ru.datapax.izhevsk.R
import ru.lorririx.volga.ui.error.ErrorPaymentActivity
import ru.lorririx.volga.ui.replenish.cash.ReplenishCashActivity
import ru.lorririx.volga.ui.replenish.pass.ReplenishPassActivity
import ru.lorririx.volga.ui.webview.WebViewActivity
import start.AppDriver

/** The wallet topped up by an amount through the payment page, unpaid (default) and paid. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ShadowAccountManagerNotify::class])
class WalletTopUpTest {
    private val server = AppDriver.startServer()
    private val d = PaymentDriver(server)

    @After
    fun stop() = server.stop()

    /**
     * The path runs from the root, to the balance area, to the wallet operations screen, to the
     * amount screen.
     */
    private fun cashScreen(phone: String): Activity {
        val ops = d.tap(d.startSignedIn(phone), R.id.balanceLayout)
        return d.tap(ops, R.id.replenishCashBtn).also { AppDriver.idle() }
    }

    private fun payPage(cash: Activity, amount: String): Activity {
        cash.findViewById<EditText>(R.id.amountEdit)!!.setText(amount)
        return d.tap(cash, R.id.completeBtn)
    }

    @Test
    fun unpaidTopUpLandsOnThePaymentErrorScreenWhoseRetryReturnsToTheAmount() {
        val cash = cashScreen("79990000301")
        assertTrue(cash is ReplenishCashActivity)
        val web = payPage(cash, "300")
        assertTrue(web is WebViewActivity)

        // No markPaid call was made, so the server's redirect ends on /fail.
        assertTrue(d.loadPage(web).endsWith("/fail"))
        // The web screen starts the error screen and finishes itself.
        val error = AppDriver.follow(web)
        assertTrue(error is ErrorPaymentActivity)
        assertTrue(web.isFinishing)
        AppDriver.capture(error, "payment_error")
        val texts = AppDriver.texts(error)
        println("error screen: $texts")
        assertTrue(texts.containsAll(listOf("Оплата не прошла", "Повторить")))

        // Retry only closes the error screen; the amount screen underneath stays open, so the user
        // is back at the amount.
        error.findViewById<View>(R.id.repeatBtn)!!.performClick()
        AppDriver.idle()
        assertTrue(error.isFinishing)
        assertFalse(cash.isFinishing)
    }

    @Test
    fun paidTopUpShowsTheSuccessDialogAndTheNewBalance() {
        val cash = cashScreen("79990000302")
        val web = payPage(cash, "300")
        // The address comes from what the WebView was asked to load; marking it paid turns the
        // load into /success.
        server.markPaid(d.pageUrl(web))

        assertTrue(d.loadPage(web).endsWith("/success"))
        AppDriver.capture(web, "payment_success")
        assertTrue(AppDriver.texts(d.dialog(web).dialog!!.window!!.decorView).any { it.startsWith("Оплачено:") })
        val root = d.closeSuccess(web)
        AppDriver.capture(root, "payment_success_root")
        val texts = AppDriver.texts(root)
        // A new passenger funded only by this 300 top-up shows a balance starting with 300,
        // whatever unit follows.
        assertTrue(texts.any { it.startsWith("300") })
    }

    @Test
    fun emptyOrZeroAmountIsRefused() {
        val cash = cashScreen("79990000303")
        val button = cash.findViewById<View>(R.id.completeBtn)!!
        // Both values must leave the button disabled, and a forced click must start no screen.
        for (amount in listOf("", "0")) {
            cash.findViewById<EditText>(R.id.amountEdit)!!.setText(amount)
            assertFalse(button.isEnabled)
            button.performClick()
            AppDriver.idle()
            // A null next started activity means nothing was launched for this amount.
            assertEquals(null, shadowOf(cash).nextStartedActivity)
        }
    }

    @Test
    fun theErrorScreensSecondButtonOpensThePasses() {
        val web = payPage(cashScreen("79990000304"), "100")
        // The returned address is not checked: left unpaid, the load ends on the error screen.
        d.loadPage(web)
        val error = AppDriver.follow(web)
        // The error screen's second button opens the passes and closes the error screen.
        val passes = d.tap(error, R.id.supportBtn)
        assertTrue(passes is ReplenishPassActivity)
        assertTrue(error.isFinishing)
    }
}
