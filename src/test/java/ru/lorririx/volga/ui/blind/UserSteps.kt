package ru.lorririx.volga.ui.blind

import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.api.ApiFactory
import app.api.UrlFactory
import app.common.ResourceProvider
import device.AuthStateManager
import di.factories.AuthRepository
import di.factories.PreferenceStore
import interactor.PointPrefStore
import org.robolectric.Shadows.shadowOf
import ru.datapax.izhevsk.R
import ru.lorririx.volga.model.auth.AccountProvider
import start.AppDriver
import stubserver.LocalServer

/** What a user does on the screens of these tests: taps a text, signs in, comes back to a screen. */
object UserSteps {

    /** Taps the view showing text (or the nearest clickable parent) and returns the screen that then comes up. */
    fun tap(activity: Activity, text: String): Activity {
        val view = find(activity.window.decorView, text) ?: error("no '$text' in " + AppDriver.texts(activity))
        var v: View? = view
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        (v ?: view).performClick()
        return AppDriver.follow(activity)
    }

    fun find(v: View, text: String): View? {
        if (!v.isShown) return null
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Signs a passenger in through the app's own AuthRepository and account, as the sign-in screens do. */
    fun signIn(server: LocalServer, phone: String) {
        val app: Application = ApplicationProvider.getApplicationContext()
        val prefs = PreferenceStore(app)
        val accounts = AccountProvider(AccountManager.get(app), app.getString(R.string.account_type))
        val api = ApiFactory(app, ApiFactory.createHttpClient(app), accounts, AuthStateManager(app), PointPrefStore(prefs), prefs,
                UrlFactory(prefs, ResourceProvider(app))).createAuthApi()
        val auth = AuthRepository(accounts, AuthStateManager(app), api)
        auth.register(phone, 1, false).blockingFirst()
        auth.authenticate(phone, server.lastCode(phone)!!).blockingAwait()
    }

    /** Delivers the result the closed screen set to the one below it and brings that one back, as the system does. */
    fun returnFrom(closed: Activity, to: Activity): Activity {
        val shadow = shadowOf(closed)
        shadowOf(to).receiveResult(closed.intent, shadow.resultCode, shadow.resultIntent)
        AppDriver.idle()
        return to
    }
}
