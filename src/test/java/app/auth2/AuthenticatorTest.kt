package app.auth2

import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import app.auth.AuthSteps
import di.factories.ShadowAccountManagerNotify
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser
import ru.datapax.izhevsk.R
import ru.lorririx.volga.services.auth.AuthenticatorService
import ru.lorririx.volga.ui.auth.AuthActivity
import start.AppDriver
import stubserver.LocalServer

/**
 * The system account. The test plays the system's part: it finds the authenticator the
 * manifest registers, binds it and calls it as AccountManager does for "add account" and "get token".
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAccountManagerNotify::class])
class AuthenticatorTest {

    private lateinit var server: LocalServer

    @Before fun startServer() { server = AppDriver.startServer() }
    @After fun stopServer() { server.stop() }

    /** What the authenticator answers the system, last answer first. */
    private val answers = mutableListOf<Bundle>()
    private val response = object : IAccountAuthenticatorResponse.Stub() {
        override fun onResult(value: Bundle) { answers.add(0, value) }
        override fun onRequestContinued() {}
        override fun onError(errorCode: Int, errorMessage: String?) { throw AssertionError(errorMessage) }
    }

    @Test
    fun addingAnAccountOpensSignInAndAnswersWithThePassengersAccount() {
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        val type = context.getString(R.string.account_type)

        // registered in the manifest with the app's account type
        val found = context.packageManager.queryIntentServices(
            Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(context.packageName), PackageManager.GET_META_DATA
        ).single().serviceInfo
        assertEquals(AuthenticatorService::class.java.name, found.name)
        val xml = found.loadXmlMetaData(context.packageManager, AccountManager.AUTHENTICATOR_META_DATA_NAME)
        while (xml.next() != XmlPullParser.START_TAG) { }
        assertEquals(R.string.account_type, xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "accountType", 0))

        shadowOf(context).grantPermissions("android.permission.ACCOUNT_MANAGER")
        val service = Robolectric.buildService(AuthenticatorService::class.java).create().get()
        val authenticator = IAccountAuthenticator.Stub.asInterface(service.onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)))

        // "add account": the authenticator answers with the sign-in screen, which the system starts
        authenticator.addAccount(response, type, null, null, Bundle())
        val intent = answers.single().getParcelable<Intent>(AccountManager.KEY_INTENT)!!
        val auth = AppDriver.start(intent)
        assertTrue(auth is AuthActivity)
        AuthSteps.requestCode(auth)
        AuthSteps.enterCode(auth, server.lastCode(AuthSteps.PHONE)!!)
        assertTrue(AppDriver.waitFor { auth.isFinishing })

        // the sign-in screen answers the waiting system with the account it stored
        val account = AuthSteps.accounts().single()
        assertEquals(account.name, answers.first().getString(AccountManager.KEY_ACCOUNT_NAME))
        assertEquals(type, answers.first().getString(AccountManager.KEY_ACCOUNT_TYPE))
        val token = AccountManager.get(context).peekAuthToken(account, "authtoken")
        assertEquals(token, answers.first().getString(AccountManager.KEY_AUTHTOKEN))

        // "get token" for that account is answered from the stored token, without signing in again
        authenticator.getAuthToken(response, account, "authtoken", Bundle())
        assertEquals(token, answers.first().getString(AccountManager.KEY_AUTHTOKEN))
    }
}
