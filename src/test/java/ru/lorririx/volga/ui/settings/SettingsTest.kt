/*
 * Robolectric tests of the settings screen for a signed-in passenger. signedInSettings launches
 * the root, signs in through AuthSteps and opens settings on top of it, keeping the root in a
 * field for later checks. One test checks the account data shown, the terms link and that both
 * switches are kept. The other two leave through sign-out or account deletion and share
 * assertBackAtSplashSignedOut for the end state.
 */
package ru.lorririx.volga.ui.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.auth.AuthSteps
import app.navigation.Screen
import di.factories.ShadowAccountManagerNotify
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.datapax.izhevsk.R
import ru.lorririx.volga.ui.main.widget.MainServicesView
import ru.lorririx.volga.ui.root.RootActivity
import ru.lorririx.volga.ui.splash.SplashActivity
import start.AppDriver
import stubserver.LocalServer

/** Settings of a signed-in passenger, signing out and deleting the account. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ShadowAccountManagerNotify::class])
class SettingsTest {

    private lateinit var server: LocalServer

    @Before fun startServer() { server = AppDriver.startServer() }
    @After fun stopServer() { server.stop() }

    /**
     * Set by signedInSettings and read later for the main screen's service tiles and for the final
     * return.
     */
    private lateinit var root: Activity

    private fun signedInSettings(): Activity {
        root = AuthSteps.launchRoot()
        AuthSteps.signIn(root, server)
        // The extra second lets the screen load the signed-in account before the tests read it.
        return AppDriver.open(root, Screen.SettingsScreen).also { AppDriver.idle(1000) }
    }

    @Test
    fun settingsShowThePhoneAndVersionAndKeepTheSwitches() {
        val settings = signedInSettings()
        val texts = AppDriver.texts(settings)
        // The phone is shown formatted, and only sign-out appears, not the sign-in entry.
        assertTrue(texts.toString(), texts.containsAll(listOf("+7 912 345-67-89", "Версия 1.0", "Выйти", "Удалить аккаунт")))
        assertFalse(texts.contains("Войти"))
        AppDriver.capture(settings, "settings")

        // the terms open the page the server's config names
        AuthSteps.tap(settings, "Оферта")
        // The tap starts an outside viewer, which is read here as the next started activity rather
        // than followed.
        val terms = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals("http://127.0.0.1:18080/pages/terms", terms.dataString)

        // the switches are saved: a settings screen opened later shows them as left, and the main screen
        // gets the BMS tile
        val bms = settings.findViewById<SwitchCompat>(R.id.bmsSwitch)!!
        // The search bar switch's start value is not fixed here, so only its flip is checked.
        val searchBar = settings.findViewById<SwitchCompat>(R.id.searchBarSwitch)!!
        val wasSearchBar = searchBar.isChecked
        assertFalse(bms.isChecked)
        // Reads the tile list anew on each call, so it reflects the root's state at that moment.
        fun services() = root.findViewById<MainServicesView>(R.id.servicesView)!!.items
        assertFalse(services().contains(MainServicesView.ServiceItem.Bms))
        bms.performClick()
        searchBar.performClick()
        AppDriver.idle()
        // A second settings screen, which must read the saved values rather than those of the
        // first.
        val again = AppDriver.open(settings, Screen.SettingsScreen).also { AppDriver.idle(1000) }
        assertTrue(again.findViewById<SwitchCompat>(R.id.bmsSwitch)!!.isChecked)
        assertEquals(!wasSearchBar, again.findViewById<SwitchCompat>(R.id.searchBarSwitch)!!.isChecked)

        AppDriver.returnTo(root)
        // Back at the root, the switched-on setting must add the tile.
        assertTrue(services().contains(MainServicesView.ServiceItem.Bms))
    }

    @Test
    fun signingOutReturnsToSplashSignedOut() {
        val settings = signedInSettings()
        AuthSteps.tap(settings, "Выйти")
        // The confirmation dialog must carry the logout message before its positive button is
        // pressed.
        assertTrue(AuthSteps.dialogTexts(settings).contains(settings.getString(R.string.logout_dlg_message)))
        AuthSteps.captureDialog(settings, "settings_logout")
        (AuthSteps.dialogs(settings).single().dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertBackAtSplashSignedOut(settings)
    }

    @Test
    fun deletingTheAccountReturnsToSplashSignedOut() {
        val settings = signedInSettings()
        AuthSteps.tap(settings, "Удалить аккаунт")
        AuthSteps.captureDialog(settings, "settings_delete")
        val dialog = AuthSteps.dialogs(settings).single().requireView()
        val confirm = dialog.findViewById<View>(R.id.confirmButton)!!
        // deleting needs the confirmation ticked first
        assertFalse(confirm.isEnabled)
        dialog.findViewById<View>(R.id.confirmCheck)!!.performClick()
        assertTrue(confirm.isEnabled)
        confirm.performClick()

        assertBackAtSplashSignedOut(settings)
    }

    private fun assertBackAtSplashSignedOut(settings: Activity) {
        // Leaving must close settings and start SplashActivity; this is checked before the started
        // screen is followed.
        assertTrue(AppDriver.waitFor { settings.isFinishing })
        assertEquals(SplashActivity::class.java.name, shadowOf(settings).peekNextStartedActivity().component!!.className)
        // Following on from settings must land on RootActivity after the extra second.
        val root = AppDriver.follow(settings)
        AppDriver.idle(1000)
        assertTrue(root is RootActivity)
        // No account remains on the device, and the root shows its signed-out text.
        assertEquals(0, AuthSteps.accounts().size)
        assertTrue(AppDriver.texts(root).contains(root.getString(R.string.un_auth_view_text)))
        AppDriver.capture(root, "root_signed_out")
    }
}
