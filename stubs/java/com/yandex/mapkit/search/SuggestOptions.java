/*
 * Stand-in for Yandex MapKit search (com.yandex.mapkit.search): no registry serves it; it is an
 * online search service, not rebuilt here. Written from the app's call sites: what they call,
 * plus the getters a test reads.
 */
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;

/**
 * Options of a suggest request. The setters return nothing, so Kotlin callers can assign them as
 * properties (suggestTypes = ..., userPosition = ...).
 */
public class SuggestOptions {
    private int suggestTypes;
    private Point userPosition;

    public SuggestOptions() {
    }

    public int getSuggestTypes() {
        return suggestTypes;
    }

    public void setSuggestTypes(int suggestTypes) {
        this.suggestTypes = suggestTypes;
    }

    public Point getUserPosition() {
        return userPosition;
    }

    public void setUserPosition(Point userPosition) {
        this.userPosition = userPosition;
    }
}
