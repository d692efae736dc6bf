/*
 * Tests BaseViewModel's event streams through Model, a small subclass that makes its protected
 * helpers public. Robolectric supplies a main looper, and posted LiveData values reach the
 * observers only after that looper is idled. The tests cover three things: forwarding a child
 * model's navigation to its parent, the rule that an exclusive operation runs one at a time and
 * can be cancelled by an activity result, and how an error is published.
 */
package app.base

import android.os.Looper
import app.navigation.Screen
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The base view model's event streams: what screens observe to navigate, show progress and errors. */
@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {

    /**
     * Exposes navigateTo, executeExclusively, observeViewModel and handleError; done counts how
     * many exclusive operations have completed.
     */
    private class Model : BaseViewModel() {
        var done = 0
        fun open(screen: Screen<*>) = navigateTo(screen)
        fun runExclusive(c: Completable) = executeExclusively(c, onComplete = { done++ }, withProgress = true)
        fun adopt(child: BaseViewModel) = observeViewModel(child)
        fun fail(e: Throwable) = handleError(e)
    }

    @Test
    fun childEventsReachTheParentsStreams() {
        val parent = Model()
        val child = Model()
        parent.adopt(child)
        val launches = mutableListOf<app.navigation.ScreenLaunch>()
        // observeForever needs no lifecycle owner, so events are collected as soon as they are
        // delivered.
        parent.screenEvents.observeForever { launches.add(it) }

        child.open(Screen.NewsScreen)
        // The navigation event is posted to the main looper; draining the looper delivers it
        // before the asserts run.
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(Screen.NewsScreen, launches.single().screen)
        // A navigation started without a request code carries -1.
        assertEquals(-1, launches.single().requestCode)
    }

    @Test
    fun anExclusiveOperationDropsCallsUntilItEndsAndCancelOn100StopsIt() {
        val model = Model()
        val first = CompletableSubject.create()
        // This subject never completes, so the exclusive slot stays taken.
        model.runExclusive(first)
        // This call is dropped while the first is still running, so done is still 0.
        model.runExclusive(Completable.complete())
        assertEquals(0, model.done)

        // An activity result with request code 100 and RESULT_CANCELED disposes the running
        // operation, leaving the subject with no observers and freeing the slot.
        model.dispatchActivityResult(100, android.app.Activity.RESULT_CANCELED, null)
        assertFalse(first.hasObservers())
        model.runExclusive(Completable.complete())
        // The new call runs to completion, so done goes from 0 to 1.
        assertEquals(1, model.done)
    }

    @Test
    fun anErrorHidesProgressAndIsPublished() {
        val model = Model()
        val progress = mutableListOf<Boolean>()
        val errors = mutableListOf<Throwable>()
        model.loadingEvents.observeForever { progress.add(it.show) }
        model.errors.observeForever { errors.add(it) }

        val e = IllegalStateException("boom")
        model.fail(e)

        // The error produces exactly one hide-progress event and no show event.
        assertEquals(listOf(false), progress)
        assertSame(e, errors.single())
    }
}
