/*
 * Stand-in for the barcode scanner camera library (xyz.belvi.mobilevision barcodescanner:
 * BarcodeRetriever, BarcodeCapture and its views): a device (the camera), and no registry serves
 * it. Written from ScanActivity's calls. It reports no code by itself; a test hands one in by
 * calling the retriever. The Barcode type is the real one (play-services-vision).
 */
package com.google.android.gms.samples.vision.barcodereader.ui.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The camera picture's place on screen; empty here, as there is no camera. */
public class CameraSourcePreview extends FrameLayout {
    public CameraSourcePreview(Context context) {
        super(context);
    }

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
