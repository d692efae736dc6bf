/*
 * Stand-in for Yandex MapKit's runtime (com.yandex.runtime): no registry serves it (it comes with
 * the MapKit renderer). Written from the app's call sites: what they call, plus the getters a
 * test reads.
 */
package com.yandex.runtime.image;

import android.graphics.Bitmap;

/** An icon image for the map: holds a Bitmap under an id (nothing is cached here). */
public class ImageProvider {
    private final Bitmap image;
    private final String id;

    private ImageProvider(Bitmap image, String id) {
        this.image = image;
        this.id = id;
    }

    public static ImageProvider fromBitmap(Bitmap image, boolean cacheable, String id) {
        return new ImageProvider(image, id);
    }

    public String getId() {
        return id;
    }

    public Bitmap getImage() {
        return image;
    }
}
