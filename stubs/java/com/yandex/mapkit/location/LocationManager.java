/*
 * Stand-in for Yandex MapKit (com.yandex.mapkit): no registry serves it, and it is a map renderer
 * with native code that would not load here. Written from the app's call sites: what they call,
 * plus the getters a test reads.
 * The device position is a device: here it is a value a test sets (setSimulatedPosition), by
 * default the centre of Izhevsk.
 */
package com.yandex.mapkit.location;

import android.os.Handler;
import android.os.Looper;
import com.yandex.mapkit.geometry.Point;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Reports the simulated device position to its listeners, always later on the main looper:
 * to a subscriber once when it subscribes and again whenever a test sets a new position (while
 * the manager is not suspended); to requestSingleUpdate once.
 */
public class LocationManager {
    /** Izhevsk city centre. */
    public static final Point DEFAULT_POSITION = new Point(56.8526, 53.2045);

    private static final List<LocationManager> ACTIVE = new ArrayList<>();
    private static Point position = DEFAULT_POSITION;

    private final Set<LocationListener> subscribers = new LinkedHashSet<>();
    private boolean suspended;

    public void subscribeForLocationUpdates(double desiredAccuracy, long minTime, double minDistance,
                                            boolean allowUseInBackground, FilteringMode filteringMode,
                                            LocationListener locationListener) {
        synchronized (LocationManager.class) {
            subscribers.add(locationListener);
            if (!ACTIVE.contains(this)) {
                ACTIVE.add(this);
            }
        }
        deliver(locationListener, true);
    }

    public void unsubscribe(LocationListener locationListener) {
        synchronized (LocationManager.class) {
            subscribers.remove(locationListener);
            if (subscribers.isEmpty()) {
                ACTIVE.remove(this);
            }
        }
    }

    public void requestSingleUpdate(LocationListener locationListener) {
        deliver(locationListener, false);
    }

    public void suspend() {
        suspended = true;
    }

    public void resume() {
        suspended = false;
    }

    private void deliver(LocationListener listener, boolean onlySubscribed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Point current;
            synchronized (LocationManager.class) {
                if (onlySubscribed && (suspended || !subscribers.contains(listener))) {
                    return;
                }
                current = position;
            }
            listener.onLocationUpdated(new Location(current));
        });
    }

    /**
     * Stand-in only: sets the device position and reports it to every subscribed listener of every
     * manager that is not suspended.
     */
    public static void setSimulatedPosition(Point newPosition) {
        List<LocationManager> managers;
        synchronized (LocationManager.class) {
            position = newPosition;
            managers = new ArrayList<>(ACTIVE);
        }
        for (LocationManager manager : managers) {
            List<LocationListener> listeners;
            synchronized (LocationManager.class) {
                listeners = new ArrayList<>(manager.subscribers);
            }
            for (LocationListener listener : listeners) {
                manager.deliver(listener, true);
            }
        }
    }

    /** Stand-in only: the position now reported. */
    public static Point getSimulatedPosition() {
        synchronized (LocationManager.class) {
            return position;
        }
    }

    /** Stand-in only: back to the default position, with no subscriptions left (between tests). */
    public static void resetSimulation() {
        synchronized (LocationManager.class) {
            position = DEFAULT_POSITION;
            for (LocationManager manager : ACTIVE) {
                manager.subscribers.clear();
            }
            ACTIVE.clear();
        }
    }
}
