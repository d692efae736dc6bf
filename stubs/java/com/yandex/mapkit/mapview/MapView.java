/*
 * Stand-in for Yandex MapKit (com.yandex.mapkit): no registry serves it, and it is a map renderer
 * with native code that would not load here. Nothing is drawn: the map keeps what the app places on
 * it in memory, so a test can list it and simulate taps.
 */
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.yandex.mapkit.map.Map;

/** A plain view (named in layouts) holding the Map that the app places its objects on. */
public class MapView extends FrameLayout {
    private final Map map = new Map();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Map getMap() {
        return map;
    }

    /** Nothing is rendered here, so starting and stopping change nothing. */
    public void onStart() {
    }

    public void onStop() {
    }
}
