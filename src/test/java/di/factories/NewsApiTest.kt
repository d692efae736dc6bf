/*
 * Fetches news through NewsRepository against the local server and maps it with
 * NewsResult.fromApi. It checks that the result has a title and exactly three items, each with
 * every field present.
 */
package di.factories

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.lorririx.volga.model.NewsResult
import stubserver.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowAccountManagerNotify::class])
class NewsApiTest {

    @Test
    fun newsItems() {
        val backend = TestBackend()
        // blockingFirst takes only the first emission of the repository's stream.
        val news = NewsResult.fromApi(NewsRepository(backend.apiFactory.createNewsApi()).getNews().blockingFirst())
        assertTrue(news.title.isNotEmpty())
        // These are the same three items that the news tab tests expect in the list.
        assertEquals(3, news.items.size)
        news.items.forEach {
            assertTrue(it.title.isNotEmpty())
            assertTrue(it.preview.isNotEmpty())
            assertNotNull(it.body)
            assertNotNull(it.bodyUrl)
            assertNotNull(it.pictureUrl)
            assertNotNull(it.date)
        }
    }

    companion object {
        lateinit var server: LocalServer
        @BeforeClass @JvmStatic fun start() { server = TestBackend.startServer() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }
}
