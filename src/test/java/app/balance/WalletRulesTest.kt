/*
 * Checks three card rules against the local server: an empty card number is refused on the
 * add-card screen, an unpaid bank-card binding ends on the payment error screen, and a blocked
 * card can be unblocked. JUnit builds a new instance for each test, so every test starts its own
 * server, signs in through a new WalletSession and stops that server in stop(). Each result is
 * checked twice: once in what the screen shows, and once in what the cards API reports from the
 * server.
 */
package app.balance

import android.view.View
import di.factories.ShadowAccountManagerNotify
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.datapax.izhevsk.R
import ru.lorririx.volga.api.request.AddCardReqeuest
import ru.lorririx.volga.ui.cards.add.AddCardActivity
import ru.lorririx.volga.ui.error.ErrorPaymentActivity
import start.AppDriver

/** The rules and error paths the card jobs rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ShadowAccountManagerNotify::class])
class WalletRulesTest {
    /**
     * Started first, because the session below signs in against it while it is being constructed.
     */
    private val server = AppDriver.startServer()
    /**
     * Constructing the session already signs the phone number in, so no test has to sign in
     * itself.
     */
    private val s = WalletSession(server)
    /**
     * Reads the server's card state directly, apart from the UI, so the tests can tell whether a
     * card really was or was not stored.
     */
    private val cards = s.api.createCardsApi()

    @After
    fun stop() = server.stop()

    @Test
    fun emptyCardNumberIsRefusedAndNothingIsAdded() {
        // The add button is pressed while the number field is still empty.
        val add = s.click(s.launch(), "Добавить карту")
        add.findViewById<View>(R.id.addBtn)!!.performClick()
        // Whatever screen is current after the click; staying on AddCardActivity shows the refusal
        // did not navigate away.
        val after = AppDriver.follow(add).also { AppDriver.idle(1000) }
        assertTrue(after is AddCardActivity)
        // Records a capture named card_empty and prints the screen's texts; the returned list is
        // not checked.
        s.texts(after, "card_empty")
        val said = s.dialogTexts(after).also { println("refused: $it") }
        // The refusal message may come from a dialog or from the latest toast, and dialogTexts
        // collects both.
        assertTrue(said.toString(), "Неверный номер или код карты" in said)
        assertTrue(cards.getCards(s.phone).blockingFirst().isEmpty())
    }

    @Test
    fun unpaidBindingPageEndsOnTheFailScreenWithoutACard() {
        // The bank-card binding is reached through the card-choice screen, and the next screen is
        // a web view.
        val choose = AppDriver.open(s.launch(), app.navigation.Screen.ChooseCardScreen)
        choose.findViewById<View>(R.id.bankCardBtn)!!.performClick()
        val web = AppDriver.follow(choose)
        // Passing paid=false leaves the page unmarked on the server, so the address the page ends
        // on is its /fail one.
        assertTrue(s.pay(web, paid = false).endsWith("/fail"))
        // After that failed address, the web view screen hands over to ErrorPaymentActivity.
        assertTrue(AppDriver.follow(web) is ErrorPaymentActivity)
        assertTrue(cards.getCards(s.phone).blockingFirst().isEmpty())
    }

    @Test
    fun blockedCardOffersUnblockAndTheRequestUnblocksIt() {
        // The card is added through the API and not through the UI, so the test only covers the
        // blocked state.
        val id = cards.addTransportCard(AddCardReqeuest(s.phone, "1234567812345678", "123")).blockingFirst().id
        // Blocked before launch, so the wallet loads the card in its blocked state.
        server.blockCard(id)
        // Clicks the view whose text is exactly 5678, the last four digits of the card added
        // above.
        val card = s.click(s.launch(), "5678")
        // The unblock button has to be visible before it is pressed.
        card.findViewById<View>(R.id.unblockBtn)!!.also { assertTrue(it.isShown) }.performClick()
        AppDriver.idle(1000)
        // Pressing the button adds a dialog fragment tagged unblock_dlg.
        assertTrue(s.dialog(card, "unblock_dlg").isAdded)
        // The server must report the card off its black list after the request.
        assertEquals(false, cards.getCard(id).blockingFirst().inBlackList)
    }
}
