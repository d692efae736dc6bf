package di.factories

import android.accounts.AccountManager
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.api.ApiFactory
import app.api.UrlFactory
import app.common.ResourceProvider
import device.AuthStateManager
import interactor.PointPrefStore
import okhttp3.Request
import ru.lorririx.volga.model.auth.AccountProvider
import stubserver.LocalServer

/**
 * The app's own network set-up (ApiFactory with the OkHttp client, interceptors, converters and call adapter,
 * base URLs from the app's settings) and repositories on top of it, for tests against the local server.
 */
class TestBackend {
    val app: Application = ApplicationProvider.getApplicationContext()
    val prefs = PreferenceStore(app)
    val accounts = AccountProvider(AccountManager.get(app), "ru.datapax.izhevsk.test")
    val client = ApiFactory.createHttpClient(app)
    val apiFactory = ApiFactory(app, client, accounts, AuthStateManager(app), PointPrefStore(prefs), prefs,
            UrlFactory(prefs, ResourceProvider(app)))
    val auth = AuthRepository(accounts, AuthStateManager(app), apiFactory.createAuthApi())

    /** Signs up a phone through AuthRepository with the code the server sent; returns the passenger id. */
    fun signIn(server: LocalServer, phone: String): Long {
        auth.register(phone, 1, false).blockingFirst()
        auth.authenticate(phone, server.lastCode(phone)!!).blockingAwait()
        return auth.getCurrentUser().blockingGet().userId
    }

    /** Opens a payment page as the app's web view would and returns the address it ends on. */
    fun openPage(url: String): String =
            client.newCall(Request.Builder().url(url).build()).execute().use { it.request().url().toString() }

    companion object {
        fun startServer(): LocalServer = LocalServer().start(LocalServer.DEFAULT_PORT)
    }
}
