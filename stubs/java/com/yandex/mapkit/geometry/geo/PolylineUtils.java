/*
 * Stand-in for Yandex MapKit (com.yandex.mapkit): no registry serves it, and it is a map renderer
 * with native code that would not load here. Written from the app's call sites: what they call,
 * plus the getters a test reads.
 */
package com.yandex.mapkit.geometry.geo;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.geometry.Polyline;
import com.yandex.mapkit.geometry.PolylinePosition;
import java.util.List;

/** Polyline helpers. */
public final class PolylineUtils {
    private PolylineUtils() {
    }

    /**
     * The point at the position: the share segmentPosition of the way along segment segmentIndex
     * (on the great circle). A position before the first segment gives the first point, one after
     * the last segment the last point.
     */
    public static Point pointByPolylinePosition(Polyline polyline, PolylinePosition position) {
        List<Point> points = polyline.getPoints();
        if (points.isEmpty()) {
            throw new IllegalArgumentException("empty polyline");
        }
        if (points.size() == 1) {
            return points.get(0);
        }
        int last = points.size() - 2;
        int index = Math.max(0, Math.min(last, position.getSegmentIndex()));
        double t = position.getSegmentPosition();
        if (position.getSegmentIndex() < 0) {
            t = 0.0;
        } else if (position.getSegmentIndex() > last) {
            t = 1.0;
        } else {
            t = Double.isNaN(t) ? 0.0 : Math.max(0.0, Math.min(1.0, t));
        }
        Point a = points.get(index);
        Point b = points.get(index + 1);
        if (t == 0.0) {
            return a;
        }
        if (t == 1.0) {
            return b;
        }
        double[] va = toVector(a);
        double[] vb = toVector(b);
        double dot = va[0] * vb[0] + va[1] * vb[1] + va[2] * vb[2];
        double cx = va[1] * vb[2] - va[2] * vb[1];
        double cy = va[2] * vb[0] - va[0] * vb[2];
        double cz = va[0] * vb[1] - va[1] * vb[0];
        double omega = Math.atan2(Math.sqrt(cx * cx + cy * cy + cz * cz), dot);
        if (omega < 1e-12) {
            return a;
        }
        double ka = Math.sin((1 - t) * omega) / Math.sin(omega);
        double kb = Math.sin(t * omega) / Math.sin(omega);
        double x = ka * va[0] + kb * vb[0];
        double y = ka * va[1] + kb * vb[1];
        double z = ka * va[2] + kb * vb[2];
        return new Point(Math.toDegrees(Math.atan2(z, Math.sqrt(x * x + y * y))), Math.toDegrees(Math.atan2(y, x)));
    }

    private static double[] toVector(Point p) {
        double lat = Math.toRadians(p.getLatitude());
        double lon = Math.toRadians(p.getLongitude());
        return new double[]{Math.cos(lat) * Math.cos(lon), Math.cos(lat) * Math.sin(lon), Math.sin(lat)};
    }
}
