/*
 * Stand-in for Yandex MapKit (com.yandex.mapkit): no registry serves it, and it is a map renderer
 * with native code that would not load here. Nothing is drawn: the map keeps what the app places on
 * it in memory, so a test can list it and simulate taps.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import java.util.ArrayList;
import java.util.List;

/** Something placed on the map. */
public class MapObject {
    private final MapObjectCollection parent;
    private final List<MapObjectTapListener> tapListeners = new ArrayList<>();
    private Object userData;
    private boolean visible = true;

    MapObject(MapObjectCollection parent) {
        this.parent = parent;
    }

    public MapObjectCollection getParent() {
        return parent;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void addTapListener(MapObjectTapListener tapListener) {
        if (!tapListeners.contains(tapListener)) {
            tapListeners.add(tapListener);
        }
    }

    public void removeTapListener(MapObjectTapListener tapListener) {
        tapListeners.remove(tapListener);
    }

    /**
     * Stand-in only: a tap on this object at the point. Its own tap listeners are asked first, then
     * those of the collections holding it, until one handles it. Returns whether one did.
     */
    public boolean simulateTap(Point point) {
        for (MapObject target = this; target != null; target = target.parent) {
            for (MapObjectTapListener listener : new ArrayList<>(target.tapListeners)) {
                if (listener.onMapObjectTap(this, point)) {
                    return true;
                }
            }
        }
        return false;
    }
}
