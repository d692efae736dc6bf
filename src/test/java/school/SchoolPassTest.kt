package school

import android.Manifest
import android.app.Activity
import android.app.Application
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.navigation.Screen
import di.factories.ShadowAccountManagerNotify
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.datapax.izhevsk.R
import ru.lorririx.volga.ui.root.RootActivity
import ride.RideDriver
import search.SearchDriver
import start.AppDriver
import stubserver.LocalServer

/** The school pass of a pupil whose SNILS the server holds for the phone (79991234567). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ShadowAccountManagerNotify::class, ShadowFaceDetector::class])
class SchoolPassTest {

    private val server: LocalServer = AppDriver.startServer()
    private val phone = "79991234567"

    @After
    fun stop() {
        server.stop()
        ShadowFaceDetector.faceInFrame = true
    }

    private lateinit var root: Activity

    private fun openSchoolPass(): Activity {
        AppDriver.signIn(server, phone)
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        root = AppDriver.launch().first { it is RootActivity }
        return AppDriver.open(root, Screen.SchoolPassScreen).also { AppDriver.idle(1000) }
    }

    /** The camera stand-in has written its shot; the camera app answers the request with RESULT_OK. */
    private fun takePhoto(school: Activity) {
        school.findViewById<View>(R.id.photoBtn)!!.performClick()
        AppDriver.idle(300)
        val camera = shadowOf(school).nextStartedActivityForResult
        shadowOf(school).receiveResult(camera.intent, Activity.RESULT_OK, null)
        AppDriver.idle(1500)
    }

    /** Sends the shown photo; returns the code the screen then shows for the school. */
    private fun confirmPhoto(school: Activity): String {
        school.findViewById<View>(R.id.confirmPhotoBtn)!!.performClick()
        AppDriver.idle(1500)
        return school.findViewById<TextView>(R.id.codeLabel)!!.text.toString()
    }

    /** Opens the school pass again from the root; screens the app asked for that no test follows (the permission requests) are let go. */
    private fun reopen(): Activity {
        while (shadowOf(root).nextStartedActivity != null) Unit
        return AppDriver.open(root, Screen.SchoolPassScreen).also { AppDriver.idle(1500) }
    }

    private fun shown(a: Activity, id: Int) = a.findViewById<View>(id)!!.isShown

    @Test
    fun aPendingBindingTakesAPhotoAndShowsTheServersCode() {
        val school = openSchoolPass()
        // Code 46: the binding is not active yet; the pupil's photo is asked for.
        assertTrue(shown(school, R.id.takePhotoLayout))

        takePhoto(school)
        assertTrue(shown(school, R.id.confirmPhotoBtn))
        assertFalse(shown(school, R.id.faceDetectErrorLabel))

        val code = confirmPhoto(school)
        AppDriver.capture(school, "school-code")
        assertTrue(code.matches(Regex("\\d{6}")))
        assertTrue(server.confirmSchoolCode(phone, code))
    }

    @Test
    fun aPassBoughtThroughThePaymentPageShowsInTheTicketSheetWithThePhoto() {
        val first = openSchoolPass()
        takePhoto(first)
        assertTrue(server.confirmSchoolCode(phone, confirmPhoto(first)))

        val school = reopen()
        AppDriver.capture(school, "school-passes")
        val passes = school.findViewById<RecyclerView>(R.id.passesRecycler)!!
        assertEquals(listOf("Школьный проездной"), AppDriver.texts(passes).take(1))
        passes.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val web = AppDriver.follow(school)
        val page = web.findViewById<WebView>(R.id.webView)!!
        // Paid by the test's own call: the page ends on the server's success address.
        assertTrue(SearchDriver.pay(server, shadowOf(page).lastLoadedUrl).endsWith("/success"))

        // A ride paid with the pass on the ride screen: the root's ticket sheet shows it as the school pass with the photo.
        while (shadowOf(root).nextStartedActivity != null) Unit
        AppDriver.returnTo(root)
        val ride = AppDriver.follow(AppDriver.open(root, Screen.ScanScreen(RideDriver.QR)))
        AppDriver.idle(1500)
        RideDriver.click(ride.window.decorView, "Оплатить абонементом")
        AppDriver.idle(2000)
        RideDriver.dialogs(ride).forEach { it.dismiss() }
        AppDriver.returnTo(root)
        AppDriver.idle(2000)
        root.findViewById<View>(R.id.ticketsBottomSheet)!!.performClick()
        AppDriver.idle(1000)
        AppDriver.capture(root, "school-ticket-sheet")
        val sheet = AppDriver.texts(root.findViewById<View>(R.id.ticketsBottomSheet)!!)
        assertTrue(sheet.toString(), sheet.any { it.startsWith("Действует до ") })
        assertTrue(root.findViewById<ImageView>(R.id.studentAvatarView)!!.drawable != null)
    }

    @Test
    fun aPhotoTheSchoolRejectedIsDroppedAndTakenAgain() {
        val school = openSchoolPass()
        takePhoto(school)
        confirmPhoto(school)
        val photos = java.io.File(school.filesDir, "school_photos")
        assertEquals(1, photos.listFiles()!!.size)

        // Code 50 (unlike 46, which shows the kept photo and its code): the kept photo is deleted and a new one asked for.
        server.rejectSchoolPhoto(phone)
        val again = reopen()
        assertTrue(shown(again, R.id.takePhotoLayout))
        assertEquals(0, photos.listFiles()!!.size)
    }

    @Test
    fun noFaceOnThePhotoAsksForAnother() {
        ShadowFaceDetector.faceInFrame = false
        val school = openSchoolPass()
        takePhoto(school)
        assertTrue(shown(school, R.id.faceDetectErrorLabel))
        assertFalse(shown(school, R.id.confirmPhotoBtn))
        assertTrue(shown(school, R.id.retakePhotoBtn))
    }

    @Test
    fun inTheHolidaysNoPassIsSold() {
        server.setSchoolHolidays(true)
        val school = openSchoolPass()
        assertEquals("Во время каникул школьные проездные не продаются",
            school.findViewById<TextView>(R.id.passesInfoLabel)!!.text.toString())
    }
}
