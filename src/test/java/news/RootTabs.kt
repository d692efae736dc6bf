package news

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.datapax.izhevsk.R
import ru.lorririx.volga.ui.root.RootActivity
import start.AppDriver

/** The root screen's bottom bar as a user sees it: its tabs by their titles. */
object RootTabs {

    /** Launches the app from the launcher and returns its root screen. */
    fun launchRoot(): Activity {
        val root = AppDriver.launch().first { it is RootActivity }
        AppDriver.idle()
        return root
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
