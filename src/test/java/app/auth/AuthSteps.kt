package app.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.io.FileOutputStream
import org.junit.Assert.*
import ru.datapax.izhevsk.R
import ru.lorririx.volga.ui.root.RootActivity
import start.AppDriver

/** What a user does on the sign-in screens, shared by the tests of this area. */
object AuthSteps {

    const val TYPED_PHONE = "+7 (912) 345-67-89"
    const val PHONE = "79123456789"

    /** Launches the app from the launcher and returns its root screen. */
    fun launchRoot(): Activity = AppDriver.launch().first { it is RootActivity }.also { AppDriver.idle(1000) }

    /** Taps the shown view with exactly this text in the activity's window, and lets the app react. */
    fun tap(activity: Activity, text: String) {
        val view = find(activity.window.decorView, text) ?: throw AssertionError("no \"$text\" in " + AppDriver.texts(activity))
        view.performClick()
        AppDriver.idle(300)
    }

    private fun find(v: View, text: String): View? {
        if (v.isShown && v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Types a number on the phone step and asks for a code. */
    fun requestCode(auth: Activity, typed: String = TYPED_PHONE) {
        auth.findViewById<EditText>(R.id.phoneText)!!.setText(typed)
        auth.findViewById<View>(R.id.loginBtn)!!.performClick()
        AppDriver.idle()
    }

    /** Types a code on the confirm step and taps "Войти". */
    fun enterCode(auth: Activity, code: String) {
        assertTrue(AppDriver.waitFor { auth.findViewById<View>(R.id.codeText) != null })
        auth.findViewById<EditText>(R.id.codeText)!!.setText(code)
        auth.findViewById<View>(R.id.loginBtn)!!.performClick()
    }

    /** From a screen with a "Войти" button: signs in with the code the server sent; returns the sign-in screen. */
    fun signIn(from: Activity, server: stubserver.LocalServer): Activity {
        tap(from, "Войти")
        val auth = AppDriver.follow(from)
        requestCode(auth)
        enterCode(auth, server.lastCode(PHONE)!!)
        assertTrue(AppDriver.waitFor { auth.isFinishing })
        AppDriver.returnTo(from)
        return auth
    }

    fun accounts(): Array<Account> {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        return AccountManager.get(context).getAccountsByType(context.getString(R.string.account_type))
    }

    /** The dialogs the activity and its fragments show (not the progress one). */
    fun dialogs(activity: Activity): List<DialogFragment> {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all((activity as FragmentActivity).supportFragmentManager)
            .filterIsInstance<DialogFragment>().filter { it !is dialogs.ProgressDialogFragment && it.dialog?.isShowing == true }
    }

    fun dialogTexts(activity: Activity): List<String> =
        dialogs(activity).flatMap { AppDriver.texts(it.dialog!!.window!!.decorView) }

    /** Writes the top dialog's window as target/start/<name>.png, as AppDriver.capture does for a screen. */
    fun captureDialog(activity: Activity, name: String) {
        val view = dialogs(activity).last().dialog!!.window!!.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File("target/start").apply { mkdirs() }
        FileOutputStream(File(dir, "$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
