/*
 * Drives the app from launch against the local server to check the menu tab. It covers the item
 * titles in order, the screen each item opens, the terms page address, and the developer settings
 * that switch server addresses. The helpers share the same steps: tap the tab, wait for the
 * adapter to fill, and scroll each position into view before reading it. RecyclerView only binds
 * holders for rows that are laid out, so this scrolling is required.
 */
package menu

import android.app.Activity
import android.content.Intent
import android.os.Process
import android.webkit.WebView
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import news.RootTabs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import ru.datapax.izhevsk.R
import ru.lorririx.volga.ui.MessageActivity
import ru.lorririx.volga.ui.settings.DevSettingsActivity
import ru.lorririx.volga.ui.webview.WebViewActivity
import start.AppDriver
import stubserver.LocalServer

/** The menu tab and the screens its items open, from the app's start against the local server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MenuJobsTest {

    /**
     * Each test gets its own server, started before it and stopped after it.
     */
    private lateinit var server: LocalServer

    @Before fun start() { server = AppDriver.startServer() }
    @After fun stop() { server.stop() }

    @Test
    fun theMenuListsItsItemsAndEachOpensItsScreen() {
        val root = RootTabs.launchRoot()
        val titles = menuTitles(root)
        // The last title is the client base address, and it is the entry that opens developer
        // settings.
        assertEquals(listOf("Настройки", "История операций", "Новости", "Тарифы", "Для незрячих", "Оферта",
            "http://127.0.0.1:18080/client/"), titles)
        // Each opened screen is finished so that the next openItem starts again from the root
        // screen.
        val opened = titles.map { title -> openItem(root, title).also { it.finish() }.javaClass.simpleName }
        assertEquals(listOf("SettingsActivity", "HistoryActivity", "NewsActivity", "TariffsActivity", "RenviDorListActivity",
            "WebViewActivity", "DevSettingsActivity"), opened)
    }

    @Test
    fun theTermsItemOpensTheServersTermsPage() {
        val web = openItem(RootTabs.launchRoot(), "Оферта") as WebViewActivity
        val view = web.requireViewById<WebView>(R.id.webView)
        // The terms page address is the server base plus the path of the terms page.
        assertEquals("http://127.0.0.1:18080/pages/terms", shadowOf(view).lastLoadedUrl)
        AppDriver.capture(web, "menu-terms")
    }

    @Test
    fun developerSettingsSwitchTheServerAddressAndTheNextStartUsesIt() {
        // A second server on another port, for the settings to switch to. The finally block stops
        // it even if an assertion fails.
        val other = LocalServer().start(18081)
        try {
            val settings = openItem(RootTabs.launchRoot(), "http://127.0.0.1:18080/client/") as DevSettingsActivity
            settings.requireViewById<RadioButton>(R.id.customRadio).performClick()
            val base = "http://127.0.0.1:18081/"
            // Every base address points at the second server, and the niokr address gets its own
            // path under it.
            mapOf(R.id.urlText to base, R.id.authUrlText to base, R.id.cardsUrlText to base, R.id.schoolUrlText to base,
                R.id.niokrUrlText to base + "niokr/").forEach { (id, url) -> settings.requireViewById<EditText>(id).setText(url) }
            AppDriver.capture(settings, "menu-dev-settings")
            settings.finish() // leaving the screen saves the addresses and restarts the app
            AppDriver.idle()
            assertTrue(settings.isFinishing)
            // In Robolectric the restart shows up as the process having been killed.
            assertTrue(ShadowProcess.wasKilled(Process.myPid()))

            // With the first server stopped, the next start can only work if it reads the saved
            // addresses.
            server.stop() // only the other server answers now
            val root = RootTabs.launchRoot()
            // The developer settings item shows the client base address as its title, so the menu
            // itself reflects the switch.
            assertTrue(menuTitles(root).contains(base + "client/"))
            val web = openItem(root, "Оферта")
            assertEquals(base + "pages/terms", shadowOf(web.requireViewById<WebView>(R.id.webView)).lastLoadedUrl)
        } finally {
            other.stop()
        }
    }

    @Test
    fun leavingUnchangedDeveloperSettingsClosesThemWithoutARestart() {
        val settings = openItem(RootTabs.launchRoot(), "http://127.0.0.1:18080/client/")
        settings.finish()
        AppDriver.idle()
        assertTrue(settings.isFinishing)
        // Nothing was edited, so leaving the screen must not kill the process.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun theMessageScreenShowsItsMessage() {
        // The message is passed as a string resource id under this extra key.
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), MessageActivity::class.java)
            .putExtra("extra_message", R.string.deprecated_dialog_message)
        val message = AppDriver.start(intent)
        assertTrue(AppDriver.texts(message).contains("Эта версия приложения больше не поддерживается. Обновите приложение, чтобы продолжить."))
    }

    private fun menuRecycler(root: Activity): RecyclerView {
        RootTabs.tap(root, "Меню")
        val recycler = root.requireViewById<RecyclerView>(R.id.dashboardRecycler)
        // waitFor returns whether the condition came true. A missing adapter counts as zero items.
        assertTrue(AppDriver.waitFor { (recycler.adapter?.itemCount ?: 0) > 0 })
        AppDriver.idle()
        return recycler
    }

    private fun menuTitles(root: Activity): List<String> {
        val recycler = menuRecycler(root)
        AppDriver.capture(root, "menu-tab")
        return (0 until recycler.adapter!!.itemCount).map {
            // Scrolling and then idling lets the row bind. Without it,
            // findViewHolderForAdapterPosition returns null for rows that are off screen.
            recycler.scrollToPosition(it); AppDriver.idle(100)
            // single() requires each menu row to hold exactly one text.
            AppDriver.texts(recycler.findViewHolderForAdapterPosition(it)!!.itemView).single()
        }
    }

    /** Taps the menu item titled [title] and returns the screen it opens. */
    private fun openItem(root: Activity, title: String): Activity {
        val recycler = menuRecycler(root)
        // first() throws if no row has the title, which fails the test.
        val position = (0 until recycler.adapter!!.itemCount).first {
            recycler.scrollToPosition(it); AppDriver.idle(100)
            AppDriver.texts(recycler.findViewHolderForAdapterPosition(it)!!.itemView) == listOf(title)
        }
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // follow returns the screen that the tap started from the root.
        return AppDriver.follow(root)
    }
}
