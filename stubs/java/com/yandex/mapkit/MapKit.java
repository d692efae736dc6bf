/*
 * Stand-in for Yandex MapKit (com.yandex.mapkit): no registry serves it, and it is a map renderer
 * with native code that would not load here. Written from the app's call sites: what they call,
 * plus the getters a test reads.
 */
package com.yandex.mapkit;

import com.yandex.mapkit.location.LocationManager;

/** The MapKit instance from MapKitFactory.getInstance(). */
public class MapKit {
    MapKit() {
    }

    public LocationManager createLocationManager() {
        return new LocationManager();
    }

    /** Nothing runs in the background here, so starting and stopping change nothing. */
    public void onStart() {
    }

    public void onStop() {
    }
}
