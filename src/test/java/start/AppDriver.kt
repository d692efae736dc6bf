package start

import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.api.ApiFactory
import app.api.UrlFactory
import app.common.ResourceProvider
import app.navigation.ActivityNavigator
import app.navigation.Screen
import app.navigation.ScreenLaunch
import device.AuthStateManager
import di.factories.AuthRepository
import di.factories.PreferenceStore
import interactor.PointPrefStore
import java.io.File
import java.io.FileOutputStream
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.datapax.izhevsk.R
import ru.lorririx.volga.model.auth.AccountProvider
import ru.lorririx.volga.ui.splash.SplashActivity
import stubserver.LocalServer

/**
 * Drives the app the way a user and the system would under Robolectric: launches SplashActivity from the
 * launcher, follows each activity the app starts, waits for the app's background work to reach the main
 * thread, and writes what a window shows (a PNG and its visible texts).
 */
object AppDriver {

    private val controllers = mutableListOf<ActivityController<out Activity>>()

    fun startServer(): LocalServer = LocalServer().start(LocalServer.DEFAULT_PORT)

    /** The app's own API factory, built as its Dagger module builds it (the app's account type). */
    fun apis(): ApiFactory {
        val app: Application = ApplicationProvider.getApplicationContext()
        val prefs = PreferenceStore(app)
        return ApiFactory(app, ApiFactory.createHttpClient(app), AccountProvider(AccountManager.get(app), app.getString(R.string.account_type)),
                AuthStateManager(app), PointPrefStore(prefs), prefs, UrlFactory(prefs, ResourceProvider(app)))
    }

    /** Signs a passenger in through the app's own AuthRepository with the code the server sent, under the app's
     *  account type, so the app launched afterwards is signed in; returns the passenger id. */
    fun signIn(server: LocalServer, phone: String): Long {
        val app: Application = ApplicationProvider.getApplicationContext()
        val accounts = AccountProvider(AccountManager.get(app), app.getString(R.string.account_type))
        val auth = AuthRepository(accounts, AuthStateManager(app), apis().createAuthApi())
        auth.register(phone, 1, false).blockingFirst()
        auth.authenticate(phone, server.lastCode(phone)!!).blockingAwait()
        return auth.getCurrentUser().blockingGet().userId
    }

    /**
     * Launches the app from the launcher and follows its own navigation until it stops starting screens;
     * returns every screen that came up, in order.
     */
    fun launch(): List<Activity> {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(ApplicationProvider.getApplicationContext(), SplashActivity::class.java)
        val shown = mutableListOf(start(intent))
        while (true) {
            idle()
            val next = shadowOf(shown.last()).nextStartedActivity ?: return shown
            if (next.component == null) continue // a system request, as in follow
            shown.add(start(next))
        }
    }

    /** Opens screen from activity through the app's own navigator and returns the screen that comes up. */
    fun open(activity: Activity, screen: Screen<*>): Activity {
        ActivityNavigator(activity as androidx.fragment.app.FragmentActivity).navigate(ScreenLaunch(screen))
        return follow(activity)
    }

    /** Starts each activity the given one starts, in turn, and returns the last. */
    fun follow(from: Activity): Activity {
        var current = from
        while (true) {
            idle()
            val next = shadowOf(current).nextStartedActivity ?: return current
            // a system request (such as a permission request) is no screen of the app
            if (next.component == null) { println("not followed: $next"); continue }
            current = start(next)
        }
    }

    /** Brings back an activity that another one covered, as when the one on top closes (pause, stop, restart, resume). */
    fun returnTo(activity: Activity): Activity {
        controllers.last { it.get() === activity }.pause().stop().restart().resume()
        idle()
        return activity
    }

    fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers.add(controller)
        return controller.get()
    }

    /** Lets the app's background work (network, database) finish and its results reach the main thread. */
    fun idle(millis: Long = 600) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits up to timeout for condition, idling the main thread meanwhile. */
    fun waitFor(timeoutMillis: Long = 5000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }

    /** The texts the window shows, top to bottom. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Writes the window as target/start/<name>.png and its texts as <name>.txt. */
    fun capture(activity: Activity, name: String): File {
        val dir = File("target/start").apply { mkdirs() }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val png = File(dir, "$name.png")
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(dir, "$name.txt").writeText(activity.javaClass.name + "\n" + texts(activity).joinToString("\n") + "\n")
        return png
    }
}
