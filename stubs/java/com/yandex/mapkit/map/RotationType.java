/*
 * Stand-in for Yandex MapKit (com.yandex.mapkit): no registry serves it, and it is a map renderer
 * with native code that would not load here. Written from the app's call sites: what they call,
 * plus the getters a test reads.
 */
package com.yandex.mapkit.map;

/** Whether a placemark icon turns with the placemark's direction. */
public enum RotationType {
    NO_ROTATION,
    ROTATE
}
