/*
 * Stand-in for Yandex MapKit (com.yandex.mapkit): no registry serves it, and it is a map renderer
 * with native code that would not load here. Written from the app's call sites: what they call,
 * plus the getters a test reads.
 */
package com.yandex.mapkit.geometry;

/** A straight piece between two points. */
public class Segment {
    private final Point startPoint;
    private final Point endPoint;

    public Segment(Point startPoint, Point endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    public Point getStartPoint() {
        return startPoint;
    }

    public Point getEndPoint() {
        return endPoint;
    }
}
