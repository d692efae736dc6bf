package news

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import ru.datapax.izhevsk.R
import ru.lorririx.volga.ui.root.RootActivity
import start.AppDriver

/** The root screen's bottom bar as a user sees it: its tabs by their titles. */
object RootTabs {

    /** Launches the app from the launcher and returns its root screen. */
    fun launchRoot(): Activity {
        val root = relaunch().first { it is RootActivity }
        AppDriver.idle()
        return root
    }

    /**
     * Launches the app again in the same process: what the screens started before and nobody followed
     * (such as the system's permission request, which has no component here and is not followed) is dropped first.
     */
    fun relaunch(): List<Activity> {
        val app = ApplicationProvider.getApplicationContext<Application>()
        while (shadowOf(app).nextStartedActivity != null) continue
        return AppDriver.launch()
    }

    /** The bottom bar item titled [title] (the clickable element around its label). */
    fun item(root: Activity, title: String): View = find(root.requireViewById(R.id.rootBottomBar), title).parent.parent as View

    fun tap(root: Activity, title: String) {
        item(root, title).performClick()
        AppDriver.idle()
    }

    /** The single text view under [root] showing [text]. */
    fun find(root: View, text: String): TextView {
        val found = mutableListOf<TextView>()
        fun walk(v: View) {
            if (v is TextView && v.text.toString() == text) found.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return found.single()
    }
}
