/*
 * Walks a new passenger's cash wallet through the local server. The balance starts at 0. A top-up
 * counts only after the server is told the payment was made. A ride paid from the wallet is
 * debited and listed in both tickets and operations. Every balance is read back through login,
 * which returns the wallet. The steps share server state, so their order matters.
 */
package di.factories

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.lorririx.volga.api.request.AmountRequest
import ru.lorririx.volga.api.request.BuyRequest
import ru.lorririx.volga.api.request.LoginRequest
import ru.lorririx.volga.api.request.PaymentIdData
import ru.lorririx.volga.api.request.PaymentInfo
import ru.lorririx.volga.api.request.RideRequest
import ru.lorririx.volga.model.Operation
import stubserver.LocalServer
import ui.paging.Page

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowAccountManagerNotify::class])
class WalletApiTest {

    @Test
    fun balanceAfterTopUpMarkedPaid() {
        val backend = TestBackend()
        val passengerId = backend.signIn(server, "79990000002")
        val api = backend.apiFactory.createClientApi()
        // The passenger id from signIn is what login needs to return this passenger's wallets.
        val cash = api.login(LoginRequest(passengerId)).blockingFirst().cashWallet!!
        assertEquals(0, cash.amount)

        // not marked paid: the payment page ends on "fail" and nothing changes
        val unpaid = api.replenishWallet(cash.id, AmountRequest(300)).blockingFirst().url
        // openPage follows the payment page's redirects with the app's OkHttp client, and the
        // final URL shows the outcome.
        assertTrue(backend.openPage(unpaid).endsWith("/fail"))
        assertEquals(0, api.login(LoginRequest(passengerId)).blockingFirst().cashWallet!!.amount)

        // marked paid by the test: the page ends on "success" and the top-up is applied
        val paid = api.replenishWallet(cash.id, AmountRequest(300)).blockingFirst().url
        // markPaid takes the payment URL and returns true when the server knows that payment.
        assertTrue(server.markPaid(paid))
        assertTrue(backend.openPage(paid).endsWith("/success"))
        // Only the paid top-up counts: 0 + 300 = 300.
        assertEquals(300, api.login(LoginRequest(passengerId)).blockingFirst().cashWallet!!.amount)

        val history = HistoryRepository(api)
        val replenish = history.getOperations(Page(0, 20)).blockingFirst()
        // single() proves the unpaid top-up left no operation behind.
        assertEquals(Operation.Type.REPLENISH, replenish.single().type)

        // a ride paid from the wallet is debited and shows in tickets and operations
        val tickets = TicketRepository(api)
        val ride = tickets.getRide(RideRequest("101", 1)).blockingFirst().single()
        // The first payment option for the ride must hold exactly one payment, which supplies the
        // price and wallet ids for the purchase.
        val payment = ride.payments.first().single()
        val bought = tickets.buyTicket(BuyRequest("101",
                listOf(PaymentInfo(listOf(PaymentIdData(payment.price!!.id, payment.wallet!!.id)), null)))).blockingFirst()
        assertEquals(1, bought.size)
        // The ride is debited from the 300 top-up, so the balance is 300 minus the price.
        assertEquals(300 - payment.price!!.amount, api.login(LoginRequest(passengerId)).blockingFirst().cashWallet!!.amount)
        assertEquals(bought.single().id, history.getTickets(Page(0, 20)).blockingFirst().single().id)
        // Two operations remain: the top-up and the ride.
        assertEquals(2, history.getOperations(Page(0, 20)).blockingFirst().size)
    }

    companion object {
        lateinit var server: LocalServer
        @BeforeClass @JvmStatic fun start() { server = TestBackend.startServer() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }
}
