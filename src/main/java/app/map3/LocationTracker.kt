/*
 * Turns MapKit location updates into a stream of points. start first tears down any previous
 * subscription, then creates and resumes a new location manager and subscribes the shared
 * callback. The callback pushes each position into locationFlow, which collectors read. stop
 * unsubscribes the callback and suspends the manager.
 */
package app.map3

import android.util.Log
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.location.FilteringMode
import com.yandex.mapkit.location.Location
import com.yandex.mapkit.location.LocationListener
import com.yandex.mapkit.location.LocationManager
import com.yandex.mapkit.location.LocationStatus
import kotlinx.coroutines.flow.MutableSharedFlow

class LocationTracker {

    private var locationManager: LocationManager? = null

    private val listener = LocationCallback()

    /**
     * No replay and one extra buffer slot: new collectors get only later points. If no collector
     * is present, emitted points are lost.
     */
    val locationFlow = MutableSharedFlow<Point>(0, 1)

    fun start() {
        // On the first call the manager is null, so this does nothing; later it detaches the
        // previous manager before it is replaced.
        stop()
        locationManager = MapKitFactory.getInstance().createLocationManager()
        locationManager?.resume()
        // The 10 * 1000L argument evaluates to 10 000 and sits in the time position of the call.
        locationManager?.subscribeForLocationUpdates(
            0.0,
            10 * 1000L,
            0.0,
            false,
            FilteringMode.OFF,
            listener
        )
    }

    fun stop() {
        locationManager?.unsubscribe(listener)
        locationManager?.suspend()
    }

    inner class LocationCallback : LocationListener {

        override fun onLocationStatusUpdated(status: LocationStatus) {
        }

        override fun onLocationUpdated(location: Location) {
            Log.d("qwerty", "location: ${location.position.latitude} ${location.position.longitude}")
            // tryEmit does not suspend, which suits this non-coroutine callback; it returns false
            // and drops the point when the single buffer slot is still held for a slow collector.
            locationFlow.tryEmit(location.position)
        }

    }

}
