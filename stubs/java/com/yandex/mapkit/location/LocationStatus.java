/*
 * Stand-in for Yandex MapKit (com.yandex.mapkit): no registry serves it, and it is a map renderer
 * with native code that would not load here. Written from the app's call sites: what they call,
 * plus the getters a test reads.
 */
package com.yandex.mapkit.location;

public enum LocationStatus {
    NOT_AVAILABLE,
    AVAILABLE
}
