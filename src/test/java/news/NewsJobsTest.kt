/*
 * Checks the news tab on the root screen against the local server's feed. It covers rows with
 * titles and dates, opening an item, the unread badge raised by a news push, an item without text
 * that opens its link, a feed without dates, and an empty feed. The helpers tap the tab, wait for
 * the progress bar to hide, and read each row's texts in order. Each test has its own server, and
 * the feed can be changed before launch.
 */
package news

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import push.PushDispatcher
import ru.datapax.izhevsk.R
import ru.lorririx.volga.services.push.PushService
import ru.lorririx.volga.ui.news.NewsItemActivity
import start.AppDriver
import stubserver.LocalServer

/** The news tab on the root screen, from the app's start against the local server's RSS feed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NewsJobsTest {

    /**
     * The server is started before each test so the feed can be set per test.
     */
    private lateinit var server: LocalServer

    @Before fun start() { server = AppDriver.startServer() }
    @After fun stop() { server.stop() }

    @Test
    fun newsTabListsTheFeedWithTitlesAndDates() {
        val news = openNewsTab(RootTabs.launchRoot())
        val rows = rows(news)
        assertEquals(3, rows.size)
        assertEquals("Новый маршрут №22 до Холмогорова", rows[0][0])
        assertEquals("Школьные проездные на новый учебный год", rows[2][0])
        // Each date must have a one- or two-digit day, a lower-case Cyrillic month word and a
        // four-digit year.
        rows.forEach { assertTrue(it.toString(), it[1].matches(Regex("\\d{1,2} [а-я]+ \\d{4}"))) }
    }

    @Test
    fun anItemOpensWithTextAndPictureAndTheUnreadCountDrops() {
        val root = RootTabs.launchRoot()
        // a news push raises the count on the bottom bar
        pushService().onMessageReceived(RemoteMessage.Builder("app").addData(PushDispatcher.KEY_TYPE, PushDispatcher.TYPE_NEWS).build())
        assertTrue(AppDriver.waitFor { newsBadge(root) == "1" })

        val news = openNewsTab(root)
        // Showing the list alone must leave the count unchanged; the count drops only after the
        // item opens.
        assertEquals("1", newsBadge(root)) // showing the list reads nothing
        // The item at position 1 is the second row.
        news.requireViewById<RecyclerView>(R.id.newsRecycler).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val item = AppDriver.follow(root)
        assertTrue(item is NewsItemActivity)
        val texts = AppDriver.texts(item)
        assertTrue(texts.toString(), texts.contains("Оплата проезда по QR-коду"))
        assertTrue(texts.toString(), texts.any { it.startsWith("Наведите камеру на QR-код в салоне") })
        val image = item.requireViewById<ImageView>(R.id.image)
        // The picture loads asynchronously, so the check waits up to 10 s.
        assertTrue("picture loaded", AppDriver.waitFor(10_000) { image.drawable != null })
        assertTrue(AppDriver.waitFor { newsBadge(root) == null })
    }

    @Test
    fun anItemWithoutTextOpensItsLink() {
        // The single item's last field is null, which is the case the test name calls an item
        // without text.
        server.setNews(arrayOf("Изменение расписания", "Подробности на сайте.", null))
        val root = RootTabs.launchRoot()
        val news = openNewsTab(root)
        news.requireViewById<RecyclerView>(R.id.newsRecycler).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(root).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Instead of NewsItemActivity, an ACTION_VIEW intent for the item's page address is
        // started.
        assertEquals("http://127.0.0.1:18080/pages/news/1", opened.dataString)
    }

    @Test
    fun aFeedWithoutDatesStillListsItsItems() {
        server.setNewsDated(false)
        val rows = rows(openNewsTab(RootTabs.launchRoot()))
        assertEquals(3, rows.size)
        assertEquals("Новый маршрут №22 до Холмогорова", rows[0][0])
    }

    @Test
    fun anEmptyFeedShowsTheEmptyLabel() {
        // Calling setNews with no items leaves the feed empty.
        server.setNews()
        val news = openNewsTab(RootTabs.launchRoot())
        val empty = news.requireViewById<TextView>(R.id.emptyLabel)
        assertTrue(AppDriver.waitFor { empty.isShown })
        assertEquals("Новостей пока нет", empty.text.toString())
        // No rows are laid out when the empty label shows.
        assertEquals(0, rows(news).size)
    }

    /**
     * create() runs the service's onCreate, so it is ready to receive messages.
     */
    private fun pushService(): PushService = Robolectric.buildService(PushService::class.java).create().get()

    /** Taps the news tab on the bottom bar and returns the news fragment's view once the feed has arrived. */
    private fun openNewsTab(root: Activity): View {
        RootTabs.tap(root, "Новости")
        // single() requires exactly one NewsFragment to be attached after the tap.
        val fragment = (root as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NewsFragment>().single()
        val view = fragment.requireView()
        // The hidden progress bar marks the end of the feed load.
        assertTrue(AppDriver.waitFor { !view.requireViewById<View>(R.id.progressBar).isShown })
        assertTrue(view.isShown)
        return view
    }

    /** Each news row's texts: title, date, preview. */
    private fun rows(news: View): List<List<String>> {
        val recycler = news.requireViewById<RecyclerView>(R.id.newsRecycler)
        // Only the child views currently laid out are read, and each row's texts come in layout
        // order.
        return (0 until recycler.childCount).map { AppDriver.texts(recycler.getChildAt(it)) }
    }

    /** The unread count the news tab shows, or null when it shows none. */
    private fun newsBadge(root: Activity): String? {
        val counter = RootTabs.item(root, "Новости").requireViewById<TextView>(R.id.unreadCounterLabel)
        // A hidden counter means there are no unread items.
        return if (counter.isShown) counter.text.toString() else null
    }

}
