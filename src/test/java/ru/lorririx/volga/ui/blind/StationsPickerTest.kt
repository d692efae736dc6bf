/*
 * Robolectric test of choosing the end station for a ride. It feeds a scanned code into the scan
 * screen's BarcodeCapture fragment and follows to the ride screen. From there the Выбрать button
 * opens the station list, a station is picked, and UserSteps.returnFrom hands the result back. The
 * picked name is checked first in the result intent and then on the ride screen.
 */
package ru.lorririx.volga.ui.blind

import app.navigation.Screen
import com.google.android.gms.samples.vision.barcodereader.BarcodeCapture
import com.google.android.gms.vision.barcode.Barcode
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
import ru.lorririx.volga.ui.station.StationsActivity
import start.AppDriver
import stubserver.LocalServer

/** The ride screen's station picker: the ride's route stations, one picked goes back to the ride. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [di.factories.ShadowAccountManagerNotify::class])
class StationsPickerTest {

    private lateinit var server: LocalServer

    @Before fun setUp() { server = AppDriver.startServer() }
    @After fun tearDown() { server.stop() }

    @Test
    fun picksTheEndStationFromTheList() {
        AppDriver.signIn(server, "79990001111")
        val root = AppDriver.launch().first { it is RootActivity }
        val scan = AppDriver.open(root, Screen.ScanScreen())
        // The barcode fragment lives in the scan screen's support fragment manager under
        // R.id.barcode.
        val capture = (scan as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.barcode) as BarcodeCapture
        // The scan is simulated with displayValue set equal to the raw value.
        capture.simulateScan(Barcode().apply { rawValue = "https://pay.example/qr/qr-5101"; displayValue = rawValue })
        val ride = AppDriver.follow(scan)
        AppDriver.waitFor { "Выбрать" in AppDriver.texts(ride) }
        val stations = UserSteps.tap(ride, "Выбрать")
        assertTrue(stations is StationsActivity)
        AppDriver.waitFor { "Холмогорова" in AppDriver.texts(stations) }
        AppDriver.capture(stations, "stations_picker")
        // The list is headed by the exit-station prompt and holds stations of the ride's route.
        assertTrue(AppDriver.texts(stations).containsAll(listOf("Выберите остановку выхода", "Площадь Победы", "Холмогорова")))
        UserSteps.tap(stations, "Площадь Победы")
        // A tap on a station closes the list at once, and its result intent carries the picked
        // station.
        assertTrue(stations.isFinishing)
        assertEquals("Площадь Победы", StationsActivity.getStationExtra(org.robolectric.Shadows.shadowOf(stations).resultIntent)?.name)
        // Robolectric does not hand the result back by itself, so returnFrom delivers it to the
        // ride screen.
        UserSteps.returnFrom(stations, ride)
        AppDriver.capture(ride, "stations_picked")
        assertTrue("Площадь Победы" in AppDriver.texts(ride))
    }
}
