/*
 * Stand-in for Yandex MapKit (com.yandex.mapkit): no registry serves it, and it is a map renderer
 * with native code that would not load here. Nothing is drawn: the map keeps what the app places on
 * it in memory, so a test can list it and simulate taps.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface MapObjectTapListener {
    /** Returns true when the tap is handled; otherwise it goes on to the parent collection. */
    boolean onMapObjectTap(MapObject mapObject, Point point);
}
