/*
 * Covers topping up a transport card by an amount and buying a pass onto it, each paid through the
 * payment page, plus the refusal when the wallet is empty. Each test arranges its data through the
 * driver's API calls: it signs the phone in, optionally funds the wallet, and adds one card. Only
 * then does it launch the app and open the card from the root's list. The payment step marks the
 * page paid on the local server and plays the page load. It then closes the success dialog and
 * hands the web screen's result back to the screen that started it.
 */
package payment

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import di.factories.ShadowAccountManagerNotify
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.datapax.izhevsk.R
import ru.lorririx.volga.api.request.AddCardReqeuest
import ru.lorririx.volga.ui.cards.replenish.CardReplenishCashActivity
import ru.lorririx.volga.ui.cards.replenish.CardReplenishPassActivity
import start.AppDriver

/** A transport card topped up by an amount and a pass bought onto it, both paid. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ShadowAccountManagerNotify::class])
class CardPaymentTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, and stop closes
     * it afterwards.
     */
    private val server = AppDriver.startServer()
    private val d = PaymentDriver(server)

    @After
    fun stop() = server.stop()

    /** Signs phone in with one transport card (and funds in the wallet) and opens that card's screen from the root. */
    private fun cardScreen(phone: String, funds: Int = 100): Activity {
        // The sign-in, funding and card must exist before the launch so that the root lists the
        // card when it first loads.
        d.signIn(phone)
        if (funds > 0) d.fund(funds)
        d.cardsApi.addTransportCard(AddCardReqeuest(phone, "9643100012345678", "123")).blockingFirst()
        root = d.startSignedIn(phone)
        return openCard()
    }

    /**
     * Only cardScreen sets this, so openCard fails with an uninitialized-property error if it is
     * called first.
     */
    private lateinit var root: Activity

    private fun openCard(): Activity {
        // The first row is the one card this test added; the 1500 ms idle lets the card screen
        // load its data.
        root.findViewById<RecyclerView>(R.id.cardsRecycler)!!.getChildAt(0).performClick()
        return AppDriver.follow(root).also { AppDriver.idle(1500) }
    }

    /** Pays the page web shows, closes the success dialog and hands the result back to caller. */
    private fun payAndReturn(web: Activity, caller: Activity) {
        // Marking the page's address paid before the load is what makes the server's redirect end
        // on /success instead of /fail.
        server.markPaid(d.pageUrl(web))
        assertTrue(d.loadPage(web).endsWith("/success"))
        d.dialog(web).dialog!!.window!!.decorView.findViewById<View>(R.id.closeBtn)!!.performClick()
        AppDriver.idle()
        // The caller only learns of the payment once the web screen's result is handed to it here.
        d.returnResult(web, caller)
    }

    @Test
    fun paidCardTopUpAddsTheAmountToTheCard() {
        val card = cardScreen("79990000311")
        val cash = d.tap(card, R.id.replenishCashBtn)
        assertTrue(cash is CardReplenishCashActivity)
        cash.findViewById<EditText>(R.id.amountEdit)!!.setText("150")
        payAndReturn(d.tap(cash, R.id.completeBtn), cash)

        // Finishing shows the cash screen acted on the returned result.
        assertTrue(cash.isFinishing)
        val cardId = d.cardsApi.getCards("79990000311").blockingFirst().first().id
        // The balance is read back from the server, not from the screen: 150 typed gives 150 on
        // the card.
        assertEquals(150, d.cardsApi.getCard(cardId).blockingFirst().balance)
    }

    @Test
    fun passPaidOntoACardIsListedOnTheCard() {
        val card = cardScreen("79990000312")
        val passes = d.tap(card, R.id.replenishPassBtn)
        assertTrue(passes is CardReplenishPassActivity)
        AppDriver.capture(passes, "card_passes")
        println("card passes: ${AppDriver.texts(passes)}")
        d.tapFirstPass(passes)
        d.confirm(passes)
        val web = AppDriver.follow(passes)
        payAndReturn(web, passes)
        assertTrue(passes.isFinishing)

        // Reopening from the same root shows the card as refreshed after the purchase.
        val again = openCard()
        AppDriver.capture(again, "card_with_pass")
        val texts = AppDriver.texts(again)
        println("card after pass: $texts")
        // The pass is checked twice: once in the server's state and once in the card screen's
        // texts.
        assertTrue(d.cardsApi.getCard(d.cardsApi.getCards("79990000312").blockingFirst().first().id).blockingFirst()
            .passes.any { it.name == "Единый, месяц" })
        assertTrue(texts.any { "Единый" in it })
    }

    @Test
    fun cardTopUpWithAnEmptyBalanceAsksForAWalletFirst() {
        // With funds = 0 the fund call is skipped, so the wallet stays empty.
        val card = cardScreen("79990000313", funds = 0)
        // A plain click is used here because d.tap would follow a started screen, and none is
        // expected.
        card.findViewById<View>(R.id.replenishCashBtn)!!.performClick()
        AppDriver.idle()
        val texts = AppDriver.texts(d.dialog(card).dialog!!.window!!.decorView)
        println("empty balance dialog: $texts")
        assertTrue("Чтобы пополнить карту, привяжите банковскую карту к кошельку." in texts)
        // A null next started activity means the click started no screen, only the dialog.
        assertEquals(null, org.robolectric.Shadows.shadowOf(card).nextStartedActivity)
    }
}
