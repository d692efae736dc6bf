/*
 * Launches the app from its launcher intent and checks that SplashActivity comes first. The app's
 * own navigation must then reach RootActivity, whose pager holds four pages with their four tab
 * titles shown. A local server runs for each test and is stopped after it.
 */
package start

import androidx.viewpager2.widget.ViewPager2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.datapax.izhevsk.R
import ru.lorririx.volga.ui.root.RootActivity
import ru.lorririx.volga.ui.splash.SplashActivity
import stubserver.LocalServer

/** The program's start: from the launcher through splash to the root screen with its tabs. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val server: LocalServer = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun launcherOpensSplashThenTheRootScreenWithItsTabs() {
        val shown = AppDriver.launch()

        assertTrue(shown.first() is SplashActivity)
        val root = shown.first { it is RootActivity }
        val texts = AppDriver.texts(root)
        listOf("Кошелёк", "Карта", "Новости", "Меню").forEach { assertTrue(it, it in texts) }
        assertEquals(4, root.findViewById<ViewPager2>(R.id.pager)!!.adapter!!.itemCount)
    }
}
