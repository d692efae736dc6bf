/*
 * Stand-in for the barcode scanner camera library (xyz.belvi.mobilevision barcodescanner:
 * BarcodeRetriever, BarcodeCapture and its views): a device (the camera), and no registry serves
 * it. Written from ScanActivity's calls. It reports no code by itself; a test hands one in by
 * calling the retriever. The Barcode type is the real one (play-services-vision).
 */
package com.google.android.gms.samples.vision.barcodereader;

import com.google.android.gms.vision.barcode.Barcode;

/** A found code as drawn over the preview (nothing is drawn here). */
public class BarcodeGraphic {
    private final Barcode barcode;

    public BarcodeGraphic(Barcode barcode) {
        this.barcode = barcode;
    }

    public Barcode getBarcode() {
        return barcode;
    }
}
