/*
 * Pages through the app's two tutorials by tapping each page's next button. The first is the intro
 * shown at the first start; the second is the cards tutorial opened through navigation.
 * pageThrough returns the first text of each visited page, so the tests can check the page count
 * and titles. It also asserts that the screen finished on its own.
 */
package menu

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation.Screen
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
import ru.datapax.izhevsk.R
import ru.lorririx.volga.ui.tutorial.TutorialActivity
import ru.lorririx.volga.ui.tutorial.intro.TutorialIntroActivity
import start.AppDriver
import stubserver.LocalServer
import java.time.Duration

/** The tutorials: the "what's new" pages at the first start and the cards tutorial, paged with their buttons. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TutorialJobsTest {

    private lateinit var server: LocalServer

    @Before fun start() { server = AppDriver.startServer() }
    @After fun stop() { server.stop() }

    @Test
    fun theIntroShowsAtTheFirstStartAndPagesToItsEnd() {
        // On a first start the last activity launched is the intro, shown on top of the root
        // screen.
        val intro = AppDriver.launch().last()
        assertTrue(intro is TutorialIntroActivity)
        val titles = pageThrough(intro)
        // The intro has six pages.
        assertEquals(6, titles.size)
        assertEquals("Новая навигация", titles.first())
        // A second start must not show the intro again.
        assertFalse(RootTabs.relaunch().any { it is TutorialIntroActivity }) // once per tutorial version
    }

    @Test
    fun theCardsTutorialPagesToItsEnd() {
        val tutorial = AppDriver.open(RootTabs.launchRoot(), Screen.TutorialScreen(true))
        assertTrue(tutorial is TutorialActivity)
        // The cards tutorial has a single page, so one tap closes it.
        assertEquals(1, pageThrough(tutorial).size)
    }

    /** Taps each page's next button until the screen closes; returns the first text of each page seen. */
    private fun pageThrough(activity: Activity): List<String> {
        val recycler = activity.requireViewById<RecyclerView>(R.id.tutorialRecycler)
        val layout = recycler.layoutManager as LinearLayoutManager
        val seen = mutableListOf<String>()
        // The cap of 20 pages stops the loop if the screen never finishes.
        while (!activity.isFinishing && seen.size < 20) {
            // The page that is fully visible is the current one; !! fails the test if no page is.
            val page = layout.findViewByPosition(layout.findFirstCompletelyVisibleItemPosition())!!
            // A screenshot is taken of the first page only.
            if (seen.isEmpty()) AppDriver.capture(activity, "tutorial-" + activity.javaClass.simpleName)
            seen += AppDriver.texts(page).first()
            page.requireViewById<android.view.View>(R.id.nextBtn).performClick()
            // Idling the main looper for 2 s lets the smooth scroll settle before the next page is
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the smooth scroll to the next page
        }
        // The loop can also end at the cap, so this check confirms that the screen closed itself.
        assertTrue(activity.isFinishing)
        return seen
    }
}
