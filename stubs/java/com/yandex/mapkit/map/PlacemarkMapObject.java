/*
 * Stand-in for Yandex MapKit (com.yandex.mapkit): no registry serves it, and it is a map renderer
 * with native code that would not load here. Nothing is drawn: the map keeps what the app places on
 * it in memory, so a test can list it and simulate taps.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;

/** An icon at a point. */
public class PlacemarkMapObject extends MapObject {
    private Point geometry;
    private ImageProvider icon;
    private IconStyle iconStyle;
    private float direction;

    PlacemarkMapObject(MapObjectCollection parent, Point geometry) {
        super(parent);
        this.geometry = geometry;
    }

    public Point getGeometry() {
        return geometry;
    }

    public void setGeometry(Point geometry) {
        this.geometry = geometry;
    }

    public void setIcon(ImageProvider image) {
        this.icon = image;
    }

    public void setIcon(ImageProvider image, IconStyle style) {
        this.icon = image;
        this.iconStyle = style;
    }

    public void setIconStyle(IconStyle style) {
        this.iconStyle = style;
    }

    /** Degrees clockwise from north; turns the icon when its style says ROTATE. */
    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    /** Stand-in only: the icon last set, or null. */
    public ImageProvider getIcon() {
        return icon;
    }

    /** Stand-in only: the icon style last set, or null. */
    public IconStyle getIconStyle() {
        return iconStyle;
    }
}
