package app.balance

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.api.ApiFactory
import app.api.UrlFactory
import app.common.ResourceProvider
import app.di.AppModule
import device.AuthStateManager
import di.factories.PreferenceStore
import interactor.PointPrefStore
import okhttp3.Request
import org.robolectric.Shadows.shadowOf
import ru.datapax.izhevsk.R
import ru.lorririx.volga.App
import ru.lorririx.volga.ui.root.RootActivity
import start.AppDriver
import stubserver.LocalServer

/**
 * A passenger signed in through the app's own account provider and APIs against the local server, then the app
 * launched from its start; small helpers to act on what the screens show.
 */
class WalletSession(val server: LocalServer, val phone: String = "79990001111") {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val prefs = PreferenceStore(app)
    private val accounts = AppModule().provideAccountProvider(app, ResourceProvider(app))
    val client = ApiFactory.createHttpClient(app)
    val api = ApiFactory(app, client, accounts, AuthStateManager(app), PointPrefStore(prefs), prefs, UrlFactory(prefs, ResourceProvider(app)))

    val passengerId: Long = AppDriver.signIn(server, phone)

    /** Opens a page as a browser would; returns the address it ends on. */
    fun open(url: String): String = client.newCall(Request.Builder().url(url).build()).execute().use { it.request().url().toString() }

    /** From the launcher to the root screen (its wallet tab). */
    fun launch(): Activity = AppDriver.launch().first { it is RootActivity }.also { AppDriver.idle(1500) }

    fun find(root: View, text: String): View? {
        if (root.isShown && root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Clicks what shows text (or the nearest clickable parent) and follows the screen it opens. */
    fun click(a: Activity, text: String): Activity {
        var v: View? = find(a.window.decorView, text) ?: error("no '$text' in ${AppDriver.texts(a)}")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        return AppDriver.follow(a).also { AppDriver.idle(1000) }
    }

    fun dialog(a: Activity, tag: String): DialogFragment =
        (a as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as DialogFragment

    /** What the open dialogs and the last toast say. */
    fun dialogTexts(a: Activity): List<String> =
        (a as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .flatMap { d -> d.dialog?.window?.decorView?.let { AppDriver.texts(it) } ?: emptyList() } +
            listOfNotNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())

    fun texts(a: Activity, name: String): List<String> = AppDriver.texts(a).also {
        AppDriver.capture(a, name)
        println("== $name ${a.javaClass.simpleName}: $it")
    }

    /** Pays the page a web view shows (the test's markPaid) and lets the web view reach the address it ends on. */
    fun pay(web: Activity, paid: Boolean = true): String {
        val wv = web.findViewById<WebView>(R.id.webView)!!
        val url = shadowOf(wv).lastLoadedUrl
        if (paid) server.markPaid(url)
        val end = open(url)
        shadowOf(wv).webViewClient.onPageStarted(wv, end, null)
        AppDriver.idle(1000)
        return end
    }
}
