/*
 * Robolectric tests of picking routes at a station on the subscription screen, where at most five
 * can be picked. setUp signs in a phone and launches the root, and each test opens the screen on
 * top of it with openAtCentralSquare. Every opening is a new screen, so the ticks seen there come
 * from what an earlier screen saved. A row counts as ticked when its clickable view is activated,
 * and the counter text shows how many are picked out of 5.
 */
package ru.lorririx.volga.ui.blind

import android.app.Activity
import android.view.View
import app.navigation.Screen
import app.route.Route2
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
import ru.lorririx.volga.ui.root.RootActivity
import ru.lorririx.volga.ui.subscription.SubscriptionActivity
import start.AppDriver
import stubserver.LocalServer

/** Route subscriptions at a station: saved and found ticked again; the limit of five; a refused save. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [di.factories.ShadowAccountManagerNotify::class])
class SubscriptionTest {

    private lateinit var server: LocalServer
    /**
     * The root screen of this test, set in setUp; each subscription screen is opened on top of it.
     */
    private lateinit var root: Activity

    @Before fun setUp() {
        server = AppDriver.startServer()
        AppDriver.signIn(server, "79990002222")
        root = AppDriver.launch().first { it is RootActivity }
    }

    @After fun tearDown() { server.stop() }

    private fun openAtCentralSquare(): SubscriptionActivity {
        val screen = AppDriver.open(root, Screen.SubscriptionScreen(1, "Центральная площадь")) as SubscriptionActivity
        // Waits until both routes 22 and 4 are listed before the test taps or reads any rows.
        AppDriver.waitFor { AppDriver.texts(screen).containsAll(listOf("22", "4")) }
        return screen
    }

    /**
     * Climbs from the text view with the name up to the first parent with a click listener. That
     * parent is the row, and its activated state marks a tick.
     */
    private fun row(activity: Activity, name: String): View {
        var v: View = UserSteps.find(activity.findViewById(ru.datapax.izhevsk.R.id.routesRecycler)!!, name)!!
        while (!v.hasOnClickListeners()) v = v.parent as View
        return v
    }

    /**
     * Only the id and its text form vary; the other arguments are fixed.
     */
    private fun route(id: Long) = Route2(id, "$id", "", 2, "", "", "", emptyList(), null, null, false)

    @Test
    fun subscribesToTwoRoutesAndFindsThemTicked() {
        val first = openAtCentralSquare()
        assertFalse(row(first, "22").isActivated)
        UserSteps.tap(first, "22")
        UserSteps.tap(first, "4")
        assertTrue("Выбрано 2 из 5" in AppDriver.texts(first))
        first.findViewById<View>(ru.datapax.izhevsk.R.id.saveBtn)!!.performClick()
        // Saving closes the screen, and the wait returns whether it closed.
        assertTrue(AppDriver.waitFor { first.isFinishing })

        val again = openAtCentralSquare()
        AppDriver.capture(again, "subscription_ticked")
        assertTrue(row(again, "22").isActivated)
        assertTrue(row(again, "4").isActivated)
        assertTrue("Выбрано 2 из 5" in AppDriver.texts(again))
    }

    @Test
    fun aSixthRouteIsRefused() {
        val screen = openAtCentralSquare()
        val vm = screen.getViewModel()!!
        (1L..6L).forEach { vm.toggleRoute(route(it)) }
        AppDriver.idle(100)
        assertEquals(5, vm.selectedRoutesState.value!!.size)
        assertFalse(vm.selectedRoutesState.value!!.any { it.id == 6L })
        assertTrue("Выбрано 5 из 5" in AppDriver.texts(screen))
    }

    @Test
    fun resetAndSaveRemovesTheSubscription() {
        val first = openAtCentralSquare()
        UserSteps.tap(first, "22")
        first.findViewById<View>(ru.datapax.izhevsk.R.id.saveBtn)!!.performClick()
        assertTrue(AppDriver.waitFor { first.isFinishing })
        val second = openAtCentralSquare()
        assertTrue(row(second, "22").isActivated)
        // Reset clears the ticks, and the save that follows stores an empty choice.
        second.findViewById<View>(ru.datapax.izhevsk.R.id.resetBtn)!!.performClick()
        AppDriver.idle(100)
        second.findViewById<View>(ru.datapax.izhevsk.R.id.saveBtn)!!.performClick()
        assertTrue(AppDriver.waitFor { second.isFinishing })
        val third = openAtCentralSquare()
        assertFalse(row(third, "22").isActivated)
        assertTrue("Выбрано 0 из 5" in AppDriver.texts(third))
    }
}
