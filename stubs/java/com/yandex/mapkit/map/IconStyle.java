/*
 * Stand-in for Yandex MapKit (com.yandex.mapkit): no registry serves it, and it is a map renderer
 * with native code that would not load here. Written from the app's call sites: what they call,
 * plus the getters a test reads.
 */
package com.yandex.mapkit.map;

import android.graphics.PointF;

/**
 * How a placemark icon is drawn. Unset values are null. The setters return nothing, so Kotlin
 * callers can assign them as properties (rotationType = ..., zIndex = ..., anchor = ...).
 */
public class IconStyle {
    private RotationType rotationType;
    private Float zIndex;
    private PointF anchor;

    public IconStyle() {
    }

    public RotationType getRotationType() {
        return rotationType;
    }

    public void setRotationType(RotationType rotationType) {
        this.rotationType = rotationType;
    }

    public Float getZIndex() {
        return zIndex;
    }

    public void setZIndex(Float zIndex) {
        this.zIndex = zIndex;
    }

    /** The icon point placed on the map position, as shares of the icon (0.5, 0.5 = centre). */
    public PointF getAnchor() {
        return anchor;
    }

    public void setAnchor(PointF anchor) {
        this.anchor = anchor;
    }
}
