/*
 * Checks the dialogs the root screen may show at start. A server-held alert must appear as
 * DeprecatedDialog on the first start only. The rate-the-app sheet appears when its due time, kept
 * in shared preferences, has passed. dialog() waits for a fragment with the given tag and returns
 * it, or null when none appears. Each test gets its own server.
 */
package menu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.feedback.ui.FeedbackDialogFragment
import dialogs.DeprecatedDialog
import news.RootTabs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import ru.datapax.izhevsk.R
import start.AppDriver
import stubserver.LocalServer

/** What the root screen asks at start: the server's alert and the rate-the-app sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartDialogsTest {

    private lateinit var server: LocalServer
    /**
     * This is the preferences file holding the rate prompt's due time, which the tests write to
     * and read from directly.
     */
    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("default_storage", Context.MODE_PRIVATE)

    @Before fun start() { server = AppDriver.startServer() }
    @After fun stop() { server.stop() }

    @Test
    fun anAlertTheServerHoldsShowsAtStartOnce() {
        server.addAlert(7)
        val root = RootTabs.launchRoot()
        val alert = dialog(root, "deprecated_alert")
        assertTrue(alert is DeprecatedDialog)
        // The dialog's texts are read from its window's decor view, not from the root screen.
        val texts = AppDriver.texts(alert!!.dialog!!.window!!.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Версия устарела", "Обновить")))
        // The second launch waits the full timeout and finds no alert, so the alert is not
        // repeated.
        assertNull(dialog(RootTabs.launchRoot(), "deprecated_alert"))
    }

    @Test
    fun theRateSheetPostponesAndItsSupportOpensMail() {
        // A due time of 1 ms after the epoch is long past.
        prefs.edit().putLong(RATE_TIME, 1).commit() // the prompt is due
        val root = RootTabs.launchRoot()
        val sheet = dialog(root, "RateAppDialog") as FeedbackDialogFragment
        val view = sheet.requireView()
        // The question block's last two texts are its two buttons.
        assertEquals(listOf("Да", "Нет"), AppDriver.texts(view.requireViewById<View>(R.id.questionContent)).takeLast(2))
        view.requireViewById<View>(R.id.noBtn).performClick()
        assertTrue(view.requireViewById<View>(R.id.supportContent).isShown)
        val next = prefs.getLong(RATE_TIME, 0) - System.currentTimeMillis()
        // The stored time minus now must fall in 23 to 24 weeks. The upper bound of 24 weeks
        // allows for the time spent between the tap and this check.
        assertTrue(next in 23 * WEEK..24 * WEEK) // "no": asked again in 24 weeks
        view.requireViewById<View>(R.id.supportBtn).performClick()
        AppDriver.idle()
        // Robolectric records the activity the support button started instead of opening a mail
        // app.
        val mail = shadowOf(root).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("support@transport.example", mail.data!!.schemeSpecificPart)
        // postponed: the next start does not ask; once the time has come it asks again
        assertNull(dialog(RootTabs.launchRoot(), "RateAppDialog"))
        prefs.edit().putLong(RATE_TIME, 1).commit()
        assertTrue(dialog(RootTabs.launchRoot(), "RateAppDialog") is FeedbackDialogFragment)
    }

    private fun dialog(root: Activity, tag: String): DialogFragment? {
        // The result of the wait is ignored, so the lookup below returns null when nothing
        // appeared within 10 s.
        AppDriver.waitFor(10000) { (root as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) != null }
        return (root as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
    }

    companion object {
        const val RATE_TIME = "pref_rate_app_show_time"
        /**
         * One week in milliseconds: 7 × 24 × 3,600,000 = 604,800,000.
         */
        const val WEEK = 7 * 24 * 3600_000L
    }
}
