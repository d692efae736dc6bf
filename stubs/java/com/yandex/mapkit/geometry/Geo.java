/*
 * Stand-in for Yandex MapKit (com.yandex.mapkit): no registry serves it, and it is a map renderer
 * with native code that would not load here. Written from the app's call sites: what they call,
 * plus the getters a test reads.
 * The arithmetic is real (the Earth taken as a sphere), since vehicle animation runs on it.
 */
package com.yandex.mapkit.geometry;

import java.util.List;

/** Geometry on the Earth's surface, taken as a sphere of mean radius. Distances are in metres. */
public final class Geo {
    /** Mean Earth radius, metres. */
    static final double EARTH_RADIUS = 6371008.8;

    private Geo() {
    }

    /** Great-circle distance in metres between two points. */
    public static double distance(Point first, Point second) {
        double lat1 = Math.toRadians(first.getLatitude());
        double lat2 = Math.toRadians(second.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(second.getLongitude() - first.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    /**
     * Initial course (bearing) from the first point towards the second, in degrees clockwise from
     * north, in [0, 360). Equal points give 0.
     */
    public static double course(Point from, Point to) {
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLon = Math.toRadians(to.getLongitude() - from.getLongitude());
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        if (y == 0.0 && x == 0.0) {
            return 0.0;
        }
        double deg = Math.toDegrees(Math.atan2(y, x));
        return deg < 0 ? deg + 360.0 : deg;
    }

    /** The point of the segment (a great-circle arc) nearest to the given point. */
    public static Point closestPoint(Point point, Segment segment) {
        double[] a = toVector(segment.getStartPoint());
        double[] b = toVector(segment.getEndPoint());
        double[] p = toVector(point);
        double[] n = cross(a, b);
        double nLen = norm(n);
        if (nLen < 1e-15) {
            // Zero-length (or degenerate) segment: its start is the only candidate.
            return segment.getStartPoint();
        }
        n = scale(n, 1.0 / nLen);
        // Project p onto the plane of the segment's great circle.
        double[] c = sub(p, scale(n, dot(p, n)));
        double cLen = norm(c);
        if (cLen > 1e-15) {
            c = scale(c, 1.0 / cLen);
            if (dot(cross(a, c), n) >= 0 && dot(cross(c, b), n) >= 0) {
                return toPoint(c);
            }
        }
        // The foot lies outside the arc: the nearer end wins.
        return distance(point, segment.getStartPoint()) <= distance(point, segment.getEndPoint())
                ? segment.getStartPoint() : segment.getEndPoint();
    }

    /**
     * Moves a position along the polyline by the given distance in metres (backwards when
     * negative). The result stays on the polyline: it stops at its first or last point.
     */
    public static PolylinePosition advancePolylinePosition(Polyline polyline, PolylinePosition position, double distance) {
        List<Point> points = polyline.getPoints();
        int segments = points.size() - 1;
        if (segments < 1) {
            return position;
        }
        int index = clampIndex(position.getSegmentIndex(), segments);
        double fraction = clampFraction(position, segments);
        double left = Math.abs(distance);
        if (distance >= 0) {
            while (true) {
                double length = distance(points.get(index), points.get(index + 1));
                double rest = (1.0 - fraction) * length;
                if (left <= rest) {
                    if (length > 0) {
                        fraction += left / length;
                    }
                    return new PolylinePosition(index, Math.min(1.0, fraction));
                }
                left -= rest;
                if (index == segments - 1) {
                    return new PolylinePosition(index, 1.0);
                }
                index++;
                fraction = 0.0;
            }
        } else {
            while (true) {
                double length = distance(points.get(index), points.get(index + 1));
                double rest = fraction * length;
                if (left <= rest) {
                    if (length > 0) {
                        fraction -= left / length;
                    }
                    return new PolylinePosition(index, Math.max(0.0, fraction));
                }
                left -= rest;
                if (index == 0) {
                    return new PolylinePosition(0, 0.0);
                }
                index--;
                fraction = 1.0;
            }
        }
    }

    /** Metres along the polyline from its first point to the position (clamped onto it). */
    static double distanceFromStart(Polyline polyline, PolylinePosition position) {
        List<Point> points = polyline.getPoints();
        int segments = points.size() - 1;
        if (segments < 1) {
            return 0.0;
        }
        int index = clampIndex(position.getSegmentIndex(), segments);
        double total = 0.0;
        for (int i = 0; i < index; i++) {
            total += distance(points.get(i), points.get(i + 1));
        }
        return total + clampFraction(position, segments) * distance(points.get(index), points.get(index + 1));
    }

    private static int clampIndex(int index, int segments) {
        return Math.max(0, Math.min(segments - 1, index));
    }

    /**
     * The share of the (clamped) segment: a position before the first segment is at its start,
     * one after the last segment at its end.
     */
    private static double clampFraction(PolylinePosition position, int segments) {
        if (position.getSegmentIndex() < 0) {
            return 0.0;
        }
        if (position.getSegmentIndex() > segments - 1) {
            return 1.0;
        }
        double fraction = position.getSegmentPosition();
        return Double.isNaN(fraction) ? 0.0 : Math.max(0.0, Math.min(1.0, fraction));
    }

    private static double[] toVector(Point p) {
        double lat = Math.toRadians(p.getLatitude());
        double lon = Math.toRadians(p.getLongitude());
        return new double[]{Math.cos(lat) * Math.cos(lon), Math.cos(lat) * Math.sin(lon), Math.sin(lat)};
    }

    private static Point toPoint(double[] v) {
        double lat = Math.atan2(v[2], Math.sqrt(v[0] * v[0] + v[1] * v[1]));
        double lon = Math.atan2(v[1], v[0]);
        return new Point(Math.toDegrees(lat), Math.toDegrees(lon));
    }

    private static double[] cross(double[] a, double[] b) {
        return new double[]{a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]};
    }

    private static double dot(double[] a, double[] b) {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }

    private static double norm(double[] a) {
        return Math.sqrt(dot(a, a));
    }

    private static double[] scale(double[] a, double k) {
        return new double[]{a[0] * k, a[1] * k, a[2] * k};
    }

    private static double[] sub(double[] a, double[] b) {
        return new double[]{a[0] - b[0], a[1] - b[1], a[2] - b[2]};
    }
}
