package ride

import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.api.ApiFactory
import app.api.UrlFactory
import app.common.ResourceProvider
import device.AuthStateManager
import di.factories.PreferenceStore
import interactor.PointPrefStore
import okhttp3.Request
import org.robolectric.Shadows.shadowOf
import ru.datapax.izhevsk.R
import ru.lorririx.volga.api.ClientApi
import ru.lorririx.volga.api.request.AmountRequest
import ru.lorririx.volga.api.request.BuyRequest
import ru.lorririx.volga.api.request.LoginRequest
import ru.lorririx.volga.api.request.PaymentIdData
import ru.lorririx.volga.api.request.PaymentInfo
import ru.lorririx.volga.api.request.RideRequest
import ru.lorririx.volga.model.auth.AccountProvider
import start.AppDriver
import stubserver.LocalServer

/** The ride area's steps: a signed-in passenger (with money on the wallet), the station picker, dialogs. */
object RideDriver {
    const val QR = "https://transport.example/qr/qr-5101"

    /** Signs a passenger in through the app's own repositories (the app's account type) and tops the cash
     *  wallet up by [money] through the server's payment page; returns the passenger's ClientApi. */
    fun signIn(server: LocalServer, phone: String, money: Int): ClientApi {
        val app: Application = ApplicationProvider.getApplicationContext()
        val prefs = PreferenceStore(app)
        val accounts = AccountProvider(AccountManager.get(app), app.getString(R.string.account_type))
        val client = ApiFactory.createHttpClient(app)
        val factory = ApiFactory(app, client, accounts, AuthStateManager(app), PointPrefStore(prefs), prefs,
                UrlFactory(prefs, ResourceProvider(app)))
        val passengerId = AppDriver.signIn(server, phone)
        val api = factory.createClientApi()
        if (money > 0) {
            val cash = api.login(LoginRequest(passengerId)).blockingFirst().cashWallet!!
            val url = api.replenishWallet(cash.id, AmountRequest(money)).blockingFirst().url
            server.markPaid(url)
            client.newCall(Request.Builder().url(url).build()).execute().close()
        }
        return api
    }

    /** Buys one ticket on the QR code's vehicle with the first way to pay the server offers. */
    fun buyOne(api: ClientApi) {
        val vehicle = QR.substringAfterLast('/')
        val pay = api.getRide(RideRequest(vehicle, 1)).blockingFirst().first().payments.first().first()
        api.buyTicket(BuyRequest(vehicle, listOf(PaymentInfo(listOf(PaymentIdData(pay.price!!.id, pay.wallet!!.id)), null))))
                .blockingFirst()
    }

    fun root(): Activity = AppDriver.launch().first { it.javaClass.simpleName == "RootActivity" }.also { AppDriver.idle(1500) }

    /** Taps a station row in the picker [layoutId] opens and hands the picker's result back to the ride screen. */
    fun pickStation(ride: Activity, layoutId: Int, name: String) {
        ride.findViewById<View>(layoutId)!!.performClick()
        AppDriver.idle(300)
        val request = shadowOf(ride).nextStartedActivityForResult
        val picker = AppDriver.start(request.intent)
        AppDriver.idle(1000)
        click(picker.window.decorView, name)
        AppDriver.idle(300)
        shadowOf(ride).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        AppDriver.idle(1500)
    }

    /** Clicks the nearest clickable parent of the shown text [text]. */
    fun click(root: View, text: String) {
        var v: View = find(root, text) ?: error("no '$text' in ${AppDriver.texts(root)}")
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
    }

    private fun find(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text && v.isShown) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    fun dialogs(a: Activity): List<DialogFragment> =
            (a as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>()

    fun dialogTexts(a: Activity): List<String> =
            dialogs(a).flatMap { d -> d.dialog?.window?.decorView?.let { AppDriver.texts(it) } ?: emptyList() }
}
