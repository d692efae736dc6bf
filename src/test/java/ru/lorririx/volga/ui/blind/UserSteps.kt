package ru.lorririx.volga.ui.blind

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import start.AppDriver

/** What a user does on the screens of these tests: taps a text, comes back to a screen. */
object UserSteps {

    /** Taps the view showing text (or the nearest clickable parent) and returns the screen that then comes up. */
    fun tap(activity: Activity, text: String): Activity {
        val view = find(activity.window.decorView, text) ?: error("no '$text' in " + AppDriver.texts(activity))
        var v: View? = view
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        (v ?: view).performClick()
        return AppDriver.follow(activity)
    }

    fun find(v: View, text: String): View? {
        if (!v.isShown) return null
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Delivers the result the closed screen set to the one below it and brings that one back, as the system does. */
    fun returnFrom(closed: Activity, to: Activity): Activity {
        val shadow = shadowOf(closed)
        shadowOf(to).receiveResult(closed.intent, shadow.resultCode, shadow.resultIntent)
        AppDriver.idle()
        return to
    }
}
