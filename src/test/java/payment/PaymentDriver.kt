package payment

import android.accounts.AccountManager
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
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
import ru.lorririx.volga.api.request.AmountRequest
import ru.lorririx.volga.api.request.LoginRequest
import ru.lorririx.volga.model.auth.AccountProvider
import ru.lorririx.volga.ui.root.RootActivity
import start.AppDriver
import stubserver.LocalServer

/**
 * The payment jobs' way through the app under Robolectric: signs the app's own account in against the local
 * server (the app's AuthRepository with the code the server sent, under the app's account type, so the app
 * launched afterwards is signed in), taps views, and plays the payment page the way the platform's WebView
 * would (Robolectric's WebView loads nothing by itself).
 */
class PaymentDriver(val server: LocalServer) {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs = PreferenceStore(app)
    private val accounts = AccountProvider(AccountManager.get(app), app.getString(R.string.account_type))
    private val client = ApiFactory.createHttpClient(app)
    private val apiFactory = ApiFactory(app, client, accounts, AuthStateManager(app), PointPrefStore(prefs), prefs,
            UrlFactory(prefs, ResourceProvider(app)))

    /** The signed-in passenger's APIs, for arranging data (a card) and reading the server's state. */
    val cardsApi by lazy { apiFactory.createCardsApi() }
    val clientApi by lazy { apiFactory.createClientApi() }

    fun signIn(phone: String) {
        AppDriver.signIn(server, phone)
    }

    /** Puts amount into the signed-in passenger's wallet through a paid top-up (arranged through the API). */
    fun fund(amount: Int) {
        val cash = clientApi.login(LoginRequest(0)).blockingFirst().cashWallet!!
        val url = clientApi.replenishWallet(cash.id, AmountRequest(amount)).blockingFirst().url
        server.markPaid(url)
        client.newCall(Request.Builder().url(url).build()).execute().close()
    }

    /** Signs phone in, starts the app from the launcher and returns its root screen. */
    fun startSignedIn(phone: String): Activity {
        signIn(phone)
        val shown = AppDriver.launch()
        AppDriver.idle(1500)
        println("shown: ${shown.map { it.javaClass.simpleName }}")
        return shown.first { it is RootActivity }.also { println("root: ${AppDriver.texts(it)}") }
    }

    /** The dialog fragment activity shows last. */
    fun dialog(activity: Activity): DialogFragment =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()

    /** Closes the success dialog the paid page shows and returns the screen that then comes up (the root). */
    fun closeSuccess(web: Activity): Activity {
        dialog(web).dialog!!.window!!.decorView.findViewById<View>(R.id.closeBtn)!!.performClick()
        return AppDriver.follow(web).also { AppDriver.idle(1500) }
    }

    /** Answers the app's yes/no dialog with yes. */
    fun confirm(activity: Activity) {
        (dialog(activity).dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.idle()
    }

    /** Taps the first pass the screen's pass lists show. */
    fun tapFirstPass(activity: Activity) {
        fun find(v: View): RecyclerView? {
            if (v is RecyclerView && v.isShown && v.childCount > 0) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        AppDriver.waitFor { find(activity.window.decorView) != null }
        find(activity.window.decorView)!!.getChildAt(0).performClick()
        AppDriver.idle()
    }

    /** Taps the shown view that holds text (through its nearest clickable parent). */
    fun tapText(activity: Activity, text: String): Activity {
        fun find(v: View): View? {
            if (v is TextView && v.isShown && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var view = find(activity.window.decorView)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        return AppDriver.follow(activity)
    }

    fun tap(activity: Activity, id: Int): Activity {
        activity.findViewById<View>(id)!!.performClick()
        return AppDriver.follow(activity)
    }

    /** The address the payment page of activity's WebView was asked to load. */
    fun pageUrl(web: Activity): String = shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl

    /**
     * Plays the page load as the platform would: onPageStarted with the address, the page requested through the
     * app's own OkHttp client (which follows the server's redirect), the redirect target offered to
     * shouldOverrideUrlLoading, and, when the app lets it load, onPageStarted/onPageFinished for it.
     * Returns the address the page ends on.
     */
    fun loadPage(web: Activity): String {
        val view = web.findViewById<WebView>(R.id.webView)
        val pageClient = shadowOf(view).webViewClient
        val url = pageUrl(web)
        pageClient.onPageStarted(view, url, null)
        val landed = client.newCall(Request.Builder().url(url).build()).execute().use { it.request().url().toString() }
        if (landed == url || !pageClient.shouldOverrideUrlLoading(view, Redirect(landed))) {
            pageClient.onPageStarted(view, landed, null)
            pageClient.onPageFinished(view, landed)
        }
        AppDriver.idle()
        return landed
    }

    /** Hands the result an activity finished with to the activity that started it for a result, as the system does. */
    fun returnResult(finished: Activity, caller: Activity) {
        val started = shadowOf(caller).nextStartedActivityForResult!!
        val shadow = shadowOf(finished)
        shadowOf(caller).receiveResult(started.intent, shadow.resultCode, shadow.resultIntent)
        AppDriver.idle()
    }

    private class Redirect(private val url: String) : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
