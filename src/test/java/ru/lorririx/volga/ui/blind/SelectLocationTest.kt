/*
 * Robolectric test of the city spinner on the pass top-up screen. openSpinner opens the screen
 * from the root and waits until the spinner's adapter holds two cities. The test picks the second
 * city and checks that it is shown and stored in the preferences. It then opens a new screen and
 * expects the same city there.
 */
package ru.lorririx.volga.ui.blind

import android.app.Activity
import android.widget.Spinner
import androidx.test.core.app.ApplicationProvider
import app.navigation.Screen
import di.factories.PreferenceStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.datapax.izhevsk.R
import ru.lorririx.volga.ui.root.RootActivity
import start.AppDriver
import stubserver.LocalServer

/** Choosing the city on the pass top-up screen: the choice is kept and shown again. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [di.factories.ShadowAccountManagerNotify::class])
class SelectLocationTest {

    private lateinit var server: LocalServer

    @Before fun setUp() { server = AppDriver.startServer() }
    @After fun tearDown() { server.stop() }

    private fun openSpinner(root: Activity): Pair<Activity, Spinner> {
        val screen = AppDriver.open(root, Screen.ReplenishPassScreen)
        val spinner = screen.findViewById<Spinner>(R.id.locationSpinner)!!
        // Waits for both entries, since index 1 is selected later.
        AppDriver.waitFor { spinner.adapter.count == 2 }
        AppDriver.idle(300)
        return screen to spinner
    }

    @Test
    fun changesTheCity() {
        AppDriver.signIn(server, "79990003333")
        val root = AppDriver.launch().first { it is RootActivity }
        val (screen, spinner) = openSpinner(root)
        assertTrue("Ижевск" in AppDriver.texts(screen))
        // Index 1 is the second entry; the checks below show it as Сарапул and find it stored as
        // 2.
        spinner.setSelection(1)
        AppDriver.idle()
        AppDriver.capture(screen, "select_location")
        assertTrue("Сарапул" in AppDriver.texts(screen))
        // Read straight from the preferences with 0 as the default, so a missing key fails the
        // check.
        assertEquals(2L, PreferenceStore(ApplicationProvider.getApplicationContext()).getLong2("pref_selected_location", 0))

        // A new screen from the root, which must show the stored city rather than the first entry.
        val (again, _) = openSpinner(root)
        assertTrue("Сарапул" in AppDriver.texts(again))
    }
}
