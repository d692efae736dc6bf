/*
 * Covers buying a pass into the wallet, from the root's balance area through the paid payment page
 * back to the root. It also checks that the tariffs screen lists the presets and single fares the
 * server provides. Both tests start signed in through the driver and move between screens with its
 * taps, which follow the screen each tap starts.
 */
package payment

import di.factories.ShadowAccountManagerNotify
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.datapax.izhevsk.R
import ru.lorririx.volga.ui.replenish.pass.ReplenishPassActivity
import ru.lorririx.volga.ui.tariffs.TariffsActivity
import ru.lorririx.volga.ui.webview.WebViewActivity
import start.AppDriver

/** A pass bought into the wallet, and the tariffs per location. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ShadowAccountManagerNotify::class])
class PassAndTariffsTest {
    private val server = AppDriver.startServer()
    private val d = PaymentDriver(server)

    @After
    fun stop() = server.stop()

    @Test
    fun passPaidIntoTheWalletIsShownOnTheRoot() {
        // The balance area opens the wallet operations screen, which holds the pass button.
        val ops = d.tap(d.startSignedIn("79990000321"), R.id.balanceLayout)
        val passes = d.tap(ops, R.id.replenishPassBtn)
        assertTrue(passes is ReplenishPassActivity)
        AppDriver.capture(passes, "wallet_passes")
        assertTrue("Проездной на 10 поездок" in AppDriver.texts(passes))
        d.tapFirstPass(passes)
        d.confirm(passes)
        val web = AppDriver.follow(passes)
        assertTrue(web is WebViewActivity)
        // The page is marked paid before the load, so the redirect lands on /success.
        server.markPaid(d.pageUrl(web))
        assertTrue(d.loadPage(web).endsWith("/success"))
        // Closing the success dialog brings up the root, whose texts should then show the pass.
        val root = d.closeSuccess(web)
        AppDriver.capture(root, "wallet_pass_root")
        val texts = AppDriver.texts(root)
        // Only the prefix is matched, so the word's ending after "10 поезд" does not matter.
        assertTrue(texts.any { it.startsWith("10 поезд") })
    }

    @Test
    fun tariffsListTheServersPresetsAndSingleFares() {
        val root = d.startSignedIn("79990000322")
        val tariffs = d.tapText(root, "Тарифы")
        assertTrue(tariffs is TariffsActivity)
        // The extra idle gives the tariffs screen time to load the server's lists before its texts
        // are read.
        AppDriver.idle(1500)
        AppDriver.capture(tariffs, "tariffs")
        val texts = AppDriver.texts(tariffs)
        println("tariffs: $texts")
        // containsAll ignores order and any other texts on the screen.
        assertTrue(texts.containsAll(listOf("Ижевск", "Наличными", "Картой", "Проездной на 10 поездок", "Единый, месяц")))
    }
}
