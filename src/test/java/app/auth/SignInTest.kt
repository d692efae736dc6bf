/*
 * Robolectric tests of phone sign-in, each against its own LocalServer started before and stopped
 * after the test. They drive the screens through AuthSteps and AppDriver. They read the code the
 * server issued for the phone straight from the server, then check the outcome in three places:
 * the activity result, the system AccountManager and the root screen's texts. Screenshots and
 * dialog captures are written along the way under the names given.
 */
package app.auth

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import androidx.test.core.app.ApplicationProvider
import di.factories.ShadowAccountManagerNotify
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.datapax.izhevsk.R
import ru.lorririx.volga.ui.auth.AuthActivity
import start.AppDriver
import stubserver.LocalServer

/** A new user asks for a code by phone and signs in with it, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ShadowAccountManagerNotify::class])
class SignInTest {

    private lateinit var server: LocalServer

    /**
     * Each test gets a fresh server, so codes and messages recorded in one test cannot be seen by
     * another.
     */
    @Before fun startServer() { server = AppDriver.startServer() }
    @After fun stopServer() { server.stop() }

    @Test
    fun newUserSignsInWithTheCodeTheServerSent() {
        val root = AuthSteps.launchRoot()
        AuthSteps.tap(root, "Войти")
        val auth = AppDriver.follow(root)
        assertTrue(auth is AuthActivity)
        AppDriver.capture(auth, "auth_phone")

        AuthSteps.requestCode(auth)
        // The typed "+7 (912) 345-67-89" comes back reformatted as "+7 912 345-67-89" on the code
        // step, and waiting for that text is how the test knows the step changed.
        assertTrue(AppDriver.waitFor { AppDriver.texts(auth).contains("+7 912 345-67-89") })
        assertTrue(AppDriver.texts(auth).contains(auth.getString(R.string.sms_code_label)))
        AppDriver.capture(auth, "auth_code")

        // Codes are looked up under the digits-only PHONE "79123456789", not the typed form, so
        // the number is normalised before it reaches the server.
        AuthSteps.enterCode(auth, server.lastCode(AuthSteps.PHONE)!!)
        assertTrue(AppDriver.waitFor { auth.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)

        // the passenger's account is in the system's AccountManager, with the phone and the server's key
        val account = AuthSteps.accounts().single()
        val manager = AccountManager.get(ApplicationProvider.getApplicationContext())
        assertEquals(AuthSteps.PHONE, manager.getUserData(account, "phone"))
        // Only non-emptiness is checked, because the token's value is chosen by the server.
        assertTrue(manager.peekAuthToken(account, "authtoken").isNotEmpty())

        // back on the main screen, which now shows the wallet instead of the sign-in prompt
        AppDriver.returnTo(root)
        // The root screen is given time to reload after the sign-in screen closes, before its
        // texts are read.
        AppDriver.idle(1000)
        val texts = AppDriver.texts(root)
        // The list of texts is the failure message, so a failed check shows everything that was on
        // screen.
        assertTrue(texts.toString(), texts.contains(root.getString(R.string.purse)))
        assertFalse(texts.contains(root.getString(R.string.un_auth_view_text)))
        AppDriver.capture(root, "root_signed_in")
    }

    @Test
    fun anEmptyOrShortNumberIsRefusedWithTheAppsMessage() {
        val auth = AppDriver.open(AuthSteps.launchRoot(), app.navigation.Screen.AuthScreen())
        AuthSteps.requestCode(auth, "")
        assertTrue(AuthSteps.dialogTexts(auth).contains(auth.getString(R.string.phone_wrong_value_error)))
        AuthSteps.captureDialog(auth, "auth_empty_number")
        // The first dialog is dismissed so that the next check can only pass on a dialog raised by
        // the second, short number.
        AuthSteps.dialogs(auth).forEach { it.dismiss() }

        AuthSteps.requestCode(auth, "+7 (912) 345")
        assertTrue(AuthSteps.dialogTexts(auth).contains(auth.getString(R.string.phone_wrong_value_error)))
        // no code was asked for: the phone step stays
        assertNull(auth.findViewById(R.id.codeText))
        // Nothing was sent to the server for the phone, so the refusal happens in the app before
        // any request.
        assertTrue(server.sentMessages(AuthSteps.PHONE).isEmpty())
    }

    @Test
    fun aWrongCodeShowsTheServersMessageAndSignsNobodyIn() {
        val auth = AppDriver.open(AuthSteps.launchRoot(), app.navigation.Screen.AuthScreen())
        AuthSteps.requestCode(auth)
        val code = server.lastCode(AuthSteps.PHONE)!!
        // The chosen code always differs from the real one: "0000" is used unless the real code is
        // "0000", in which case "1111" is used.
        AuthSteps.enterCode(auth, if (code == "0000") "1111" else "0000")
        // "Неверный код" is matched as a literal rather than a string resource, because the text
        // comes from the server's answer.
        assertTrue(AppDriver.waitFor { AuthSteps.dialogTexts(auth).contains("Неверный код") })
        AuthSteps.captureDialog(auth, "auth_wrong_code")
        assertFalse(auth.isFinishing)
        assertEquals(0, AuthSteps.accounts().size)
    }

    @Test
    fun theCodeInAnSmsTheUserLetsTheAppReadSignsIn() {
        val auth = AppDriver.open(AuthSteps.launchRoot(), app.navigation.Screen.AuthScreen())
        AuthSteps.requestCode(auth)
        assertTrue(AppDriver.waitFor { auth.findViewById<android.view.View>(R.id.codeText) != null })
        // the SMS Retriever hands the app the consent screen; the user allows it and it returns the message
        shadowOf(auth.application).grantPermissions(SmsRetriever.SEND_PERMISSION)
        val consent = Intent("sms.consent")
        // A SUCCESS status with a consent intent (action "sms.consent") is what the app gets when
        // an SMS arrives; the app is expected to start that intent for a result.
        auth.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS)).putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent))
        AppDriver.idle()
        val asked = shadowOf(auth).nextStartedActivityForResult.intent
        assertEquals("sms.consent", asked.action)
        // The code is embedded in surrounding words, so the app has to pull the code out of the
        // message rather than use the whole text.
        val sms = "Код: ${server.lastCode(AuthSteps.PHONE)} для входа"
        // The result delivered here is the one the consent screen would return once the user
        // allows it: RESULT_OK with the full SMS text.
        shadowOf(auth).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms))
        assertTrue(AppDriver.waitFor { auth.isFinishing })
        assertEquals(1, AuthSteps.accounts().size)
    }
}
