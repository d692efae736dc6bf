/*
 * Stand-in for Yandex MapKit (com.yandex.mapkit): no registry serves it, and it is a map renderer
 * with native code that would not load here. Nothing is drawn: the map keeps what the app places on
 * it in memory, so a test can list it and simulate taps.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Point;
import java.util.ArrayList;
import java.util.List;

/** The map shown by a MapView: its objects, its camera and its listeners. */
public class Map {
    /** Told when a move(position, animation, callback) has finished. */
    public interface CameraCallback {
        void onMoveFinished(boolean completed);
    }

    private final MapObjectCollection mapObjects = new MapObjectCollection(null);
    private final List<CameraListener> cameraListeners = new ArrayList<>();
    private final List<InputListener> inputListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0.0, 0.0), 0f, 0f, 0f);

    public Map() {
    }

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Moves the camera at once; camera listeners hear of it with reason APPLICATION. */
    public void move(CameraPosition position) {
        cameraPosition = position;
        for (CameraListener listener : new ArrayList<>(cameraListeners)) {
            listener.onCameraPositionChanged(this, position, CameraUpdateReason.APPLICATION, true);
        }
    }

    /** Nothing is animated here: the camera moves at once, then the callback hears it finished. */
    public void move(CameraPosition position, Animation animation, CameraCallback cameraCallback) {
        move(position);
        if (cameraCallback != null) {
            cameraCallback.onMoveFinished(true);
        }
    }

    /**
     * A camera position that shows the box: its centre, with a zoom at which the box's larger
     * span (in degrees) fills about one 256-pixel map tile; azimuth and tilt 0.
     */
    public CameraPosition cameraPosition(BoundingBox box) {
        Point sw = box.getSouthWest();
        Point ne = box.getNorthEast();
        if (sw == null || ne == null) {
            return cameraPosition;
        }
        double latSpan = Math.abs(ne.getLatitude() - sw.getLatitude());
        double lonSpan = Math.abs(ne.getLongitude() - sw.getLongitude());
        double span = Math.max(latSpan, lonSpan);
        float zoom = span <= 0 ? 21f : (float) Math.max(0.0, Math.min(21.0, Math.log(360.0 / span) / Math.log(2)));
        Point centre = new Point((ne.getLatitude() + sw.getLatitude()) / 2, (ne.getLongitude() + sw.getLongitude()) / 2);
        return new CameraPosition(centre, zoom, 0f, 0f);
    }

    public void addCameraListener(CameraListener cameraListener) {
        if (!cameraListeners.contains(cameraListener)) {
            cameraListeners.add(cameraListener);
        }
    }

    public void removeCameraListener(CameraListener cameraListener) {
        cameraListeners.remove(cameraListener);
    }

    public void addInputListener(InputListener inputListener) {
        if (!inputListeners.contains(inputListener)) {
            inputListeners.add(inputListener);
        }
    }

    public void removeInputListener(InputListener inputListener) {
        inputListeners.remove(inputListener);
    }

    /** Stand-in only: a tap on empty map at the point, told to the input listeners. */
    public void simulateTap(Point point) {
        for (InputListener listener : new ArrayList<>(inputListeners)) {
            listener.onMapTap(this, point);
        }
    }

    /** Stand-in only: a long tap on empty map at the point, told to the input listeners. */
    public void simulateLongTap(Point point) {
        for (InputListener listener : new ArrayList<>(inputListeners)) {
            listener.onMapLongTap(this, point);
        }
    }
}
