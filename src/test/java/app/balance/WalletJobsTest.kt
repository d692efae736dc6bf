/*
 * End-to-end tests of the wallet tab. Each test sets up data on its local server through direct
 * API clients, launches the app signed in through WalletSession, and works the screens. The same
 * clients then confirm what the server holds. Texts are read per screen under a name, and
 * WebViewActivity payment pages are paid through the session, ending in its payment_success_dlg
 * dialog.
 */
package app.balance

import android.widget.EditText
import app.ui.binding.MainMobileBinding
import di.factories.ShadowAccountManagerNotify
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
import ru.lorririx.volga.api.request.AddCardReqeuest
import ru.lorririx.volga.api.request.AddWalletRequest
import ru.lorririx.volga.api.request.AmountRequest
import ru.lorririx.volga.api.request.LoginRequest
import ru.lorririx.volga.ui.cards.operations.CardOperationsActivity
import ru.lorririx.volga.ui.operations.OperationsActivity
import ru.lorririx.volga.ui.operations.card.MobileCardOperationsActivity
import ru.lorririx.volga.ui.root.RootActivity
import ru.lorririx.volga.ui.webview.WebViewActivity
import start.AppDriver

/** The jobs of the wallet tab, each from the program's start with a signed-in passenger and the local server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ShadowAccountManagerNotify::class])
class WalletJobsTest {
    private val server = AppDriver.startServer()
    private val s = WalletSession(server)
    /**
     * These clients call the same server directly, bypassing the app's screens, both to seed data
     * before launch and to check it afterwards.
     */
    private val client = s.api.createClientApi()
    private val cards = s.api.createCardsApi()

    @After
    fun stop() = server.stop()

    /** The cash wallet topped up by a paid page and one transport card, as the server holds them before the app starts. */
    private fun serverData(): String {
        // A 300 top-up of the cash wallet is marked paid and its page opened, which is why the
        // root tab is expected to show "300 ₽". The returned card id is what
        // openCardSeeItsOperationsAndRemoveIt records a top-up against.
        val balance = client.login(LoginRequest(s.passengerId)).blockingFirst()
        val url = client.replenishWallet(balance.cashWallet!!.id, AmountRequest(300)).blockingFirst().url
        server.markPaid(url); s.open(url)
        return cards.addTransportCard(AddCardReqeuest(s.phone, "1234567812345678", "123")).blockingFirst().id
    }

    @Test
    fun rootTabShowsWalletsAndCardsFromTheServer() {
        serverData()
        val texts = s.texts(s.launch(), "wallet_root")
        // "5678" is the last four digits of the card number 1234567812345678 added in serverData.
        listOf("Кошелёк", "300 ₽", "Проездные", "5678", "Тарифы").forEach { assertTrue("$it in $texts", it in texts) }
    }

    @Test
    fun addWalletThroughItsBindingPage() {
        val root = s.launch()
        // the bound-card wallet row of the balance view (shown in mobile-only mode) opens the card wallet screen
        MainMobileBinding.bind(root.findViewById(R.id.mobileView)).cardWalletLayout.root.performClick()
        val wallet = AppDriver.follow(root)
        assertTrue(wallet is MobileCardOperationsActivity)
        val web = s.click(wallet, "Добавить карту")
        assertTrue(web is WebViewActivity)
        // s.pay returns the address the page ended on. payment_success_dlg is the tag
        // WebViewActivity shows its success dialog under when that address's last segment matches
        // the success address.
        assertTrue(s.pay(web).endsWith("/success"))
        // Closing the dialog lets WebViewActivity open its success screen and finish, and that
        // screen is what follow picks up next.
        s.dialog(web, "payment_success_dlg").dismiss()
        val back = AppDriver.follow(web)
        s.texts(back, "wallet_added")
        val wallets = client.login(LoginRequest(s.passengerId)).blockingFirst()
        assertEquals(100, wallets.cardWallet!!.amount)
    }

    @Test
    fun addTransportCardAndSeeItListed() {
        val root = s.launch()
        val add = s.click(root, "Добавить карту")
        add.findViewById<EditText>(R.id.cardText)!!.setText("1234567812345678")
        add.findViewById<EditText>(R.id.secretText)!!.setText("123")
        // The card field shows the typed digits grouped in fours; it is the second text on the
        // screen.
        assertEquals("1234 5678 1234 5678", s.texts(add, "card_add")[1])
        add.findViewById<android.view.View>(R.id.addBtn)!!.performClick()
        // The extra idle gives the root screen time to reload its card list from the server.
        val back = AppDriver.follow(add).also { AppDriver.idle(1500) }
        assertTrue(back is RootActivity)
        assertTrue("5678" in s.texts(back, "card_added"))
    }

    @Test
    fun addBankCardThroughItsPaymentPage() {
        val root = s.launch()
        val choose = AppDriver.open(root, app.navigation.Screen.ChooseCardScreen)
        choose.findViewById<android.view.View>(R.id.bankCardBtn)!!.performClick()
        val web = AppDriver.follow(choose)
        assertTrue(s.pay(web).endsWith("/success"))
        s.dialog(web, "payment_success_dlg").dismiss()
        val back = AppDriver.follow(web).also { AppDriver.idle(1500) }
        s.texts(back, "bank_card_added")
        assertEquals(1, cards.getCards(s.phone).blockingFirst().size)
    }

    @Test
    fun openCardSeeItsOperationsAndRemoveIt() {
        val id = serverData()
        // The 150 top-up is recorded on the server for the card from serverData, so the card's
        // operation list must show an entry containing 150.
        server.recordCardTopUp(id, 150)
        val root = s.launch()
        val card = s.click(root, "5678")
        assertTrue(card is CardOperationsActivity)
        val texts = s.texts(card, "card_detail")
        assertTrue(texts.toString(), texts.any { it.contains("150") })
        s.click(card, "Удалить")
        (s.dialog(card, "remove_dlg").dialog as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.idle(1500)
        assertTrue(card.isFinishing)
        AppDriver.returnTo(root)
        AppDriver.idle(1500)
        assertFalse("5678" in s.texts(root, "card_removed"))
        // The card is gone from both the root screen and the server, so removal reached the server
        // and was not only hidden on screen.
        assertTrue(cards.getCards(s.phone).blockingFirst().isEmpty())
    }

    @Test
    fun walletOperationsAndMobileCardWallet() {
        serverData()
        // A second wallet is added on the server before launch, and the test then opens both the
        // cash wallet's operations and the card wallet screen.
        client.addWallet(AddWalletRequest(10001)).blockingFirst()
        val root = s.launch()
        val ops = s.click(root, "Кошелёк")
        assertTrue(ops is OperationsActivity)
        val texts = s.texts(ops, "wallet_operations")
        assertTrue(texts.toString(), texts.any { it.contains("Пополнение") })
        // The root activity's views can still be clicked directly while the operations screen is
        // open, so the card wallet screen is opened from the root and followed from it.
        MainMobileBinding.bind(root.findViewById(R.id.mobileView)).cardWalletLayout.root.performClick()
        val wallet = AppDriver.follow(root).also { AppDriver.idle(1000) }
        assertTrue(wallet is MobileCardOperationsActivity)
        s.texts(wallet, "card_wallet")
    }
}
