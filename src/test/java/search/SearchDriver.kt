package search

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.mapview.MapView
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import ru.lorririx.volga.api.request.WalletFromPresetRequest
import org.robolectric.Shadows.shadowOf
import ru.datapax.izhevsk.R
import ru.lorririx.volga.ui.root.RootActivity
import start.AppDriver
import stubserver.LocalServer

/** The steps of the path and point searches as a user takes them, on top of AppDriver. */
object SearchDriver {

    /** Buys a preset through the app's API and pays its page (the test's own call): the passenger then holds a pass. */
    fun buyPaidPreset(server: LocalServer, presetId: Long): String {
        val url = AppDriver.apis().createClientApi().walletFromPreset(WalletFromPresetRequest(0, presetId, 0)).blockingFirst().url
        return pay(server, url)
    }

    /** Marks a payment page paid (the test's own call) and opens it as the browser would; returns the address it ends on. */
    fun pay(server: LocalServer, url: String): String {
        check(server.markPaid(url))
        return (URL(url).openConnection() as HttpURLConnection).run {
            instanceFollowRedirects = false
            getHeaderField("Location").also { disconnect() }
        }
    }

    /** From the launcher to the root screen's map tab. */
    fun launchToMap(): Activity {
        val root = AppDriver.launch().first { it is RootActivity }
        root.findViewById<ViewPager2>(R.id.pager)!!.currentItem = 1
        AppDriver.idle(1000)
        return root
    }

    /** The map tab's "Проложить путь" button: the A to B search screen. */
    fun openPathSearch(root: Activity): Activity {
        root.findViewById<View>(R.id.searchPathBtn)!!.performClick()
        return AppDriver.follow(root)
    }

    /** Taps the start (R.id.fromView) or end (R.id.toView) field of the A to B screen: the point search. */
    fun pickPoint(search: Activity, field: Int): Activity {
        search.findViewById<View>(field)!!.findViewById<View>(R.id.stationLayout)!!.performClick()
        return AppDriver.follow(search)
    }

    /** Types a query and lets the search's pause after typing pass, then its answer arrive. */
    fun type(activity: Activity, text: String) {
        activity.findViewById<EditText>(R.id.inputText)!!.setText(text)
        elapse(500)
        AppDriver.idle(1000)
    }

    /** The texts of the result list's rows, top to bottom. */
    fun rows(activity: Activity): List<String> = AppDriver.texts(activity.findViewById<RecyclerView>(R.id.stationsRecycler)!!)

    fun tapRow(activity: Activity, position: Int) {
        elapse(100)
        activity.findViewById<RecyclerView>(R.id.stationsRecycler)!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppDriver.idle(1000)
    }

    /** The system's part when an activity finishes: its result goes back to the activity that started it. */
    fun returnTo(parent: Activity, child: Activity) {
        check(child.isFinishing) { "${child.javaClass.simpleName} did not finish" }
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        AppDriver.idle(500)
    }

    /** Everything placed on the map of this screen (the MapKit stand-in keeps it). */
    fun mapObjects(activity: Activity): List<MapObject> {
        fun flat(c: MapObjectCollection): List<MapObject> = c.children.flatMap { if (it is MapObjectCollection) flat(it) else listOf(it) }
        return flat(activity.findViewById<MapView>(R.id.mapView)!!.map.mapObjects)
    }

    /** Lets time pass on the main thread's clock, so delayed work (such as a debounce) comes due. */
    fun elapse(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}
