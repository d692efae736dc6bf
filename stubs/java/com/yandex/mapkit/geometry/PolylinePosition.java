/*
 * Stand-in for Yandex MapKit (com.yandex.mapkit): no registry serves it, and it is a map renderer
 * with native code that would not load here. Written from the app's call sites: what they call,
 * plus the getters a test reads.
 */
package com.yandex.mapkit.geometry;

/**
 * A place on a polyline: the segment index and the share of that segment already passed
 * (0.0 at the segment's start point, 1.0 at its end point).
 */
public class PolylinePosition {
    private final int segmentIndex;
    private final double segmentPosition;

    public PolylinePosition() {
        this(0, 0.0);
    }

    public PolylinePosition(int segmentIndex, double segmentPosition) {
        this.segmentIndex = segmentIndex;
        this.segmentPosition = segmentPosition;
    }

    public int getSegmentIndex() {
        return segmentIndex;
    }

    public double getSegmentPosition() {
        return segmentPosition;
    }

    @Override
    public String toString() {
        return "PolylinePosition(" + segmentIndex + ", " + segmentPosition + ")";
    }
}
