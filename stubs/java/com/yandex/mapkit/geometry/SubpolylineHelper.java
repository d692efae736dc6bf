/*
 * Stand-in for Yandex MapKit (com.yandex.mapkit): no registry serves it, and it is a map renderer
 * with native code that would not load here. Written from the app's call sites: what they call,
 * plus the getters a test reads.
 */
package com.yandex.mapkit.geometry;

/** Lengths of parts of a polyline. */
public final class SubpolylineHelper {
    private SubpolylineHelper() {
    }

    /**
     * Length in metres along the polyline from subpolyline.begin to subpolyline.end; 0 when the
     * end does not lie after the begin.
     */
    public static double subpolylineLength(Polyline polyline, Subpolyline subpolyline) {
        double from = Geo.distanceFromStart(polyline, subpolyline.getBegin());
        double to = Geo.distanceFromStart(polyline, subpolyline.getEnd());
        return Math.max(0.0, to - from);
    }
}
