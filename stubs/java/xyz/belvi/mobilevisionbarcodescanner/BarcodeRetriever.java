/*
 * Stand-in for the barcode scanner camera library (xyz.belvi.mobilevision barcodescanner:
 * BarcodeRetriever, BarcodeCapture and its views): a device (the camera), and no registry serves
 * it. Written from ScanActivity's calls. It reports no code by itself; a test hands one in by
 * calling the retriever. The Barcode type is the real one (play-services-vision).
 */
package xyz.belvi.mobilevisionbarcodescanner;

import android.util.SparseArray;
import com.google.android.gms.samples.vision.barcodereader.BarcodeGraphic;
import com.google.android.gms.vision.barcode.Barcode;
import java.util.List;

/** Receives what the scanner finds. */
public interface BarcodeRetriever {
    void onRetrieved(Barcode barcode);

    void onRetrievedMultiple(Barcode closetToClick, List<BarcodeGraphic> barcode);

    /** Codes found in a still picture. No caller scans pictures, so this one need not be written. */
    default void onBitmapScanned(SparseArray<Barcode> sparseArray) {
    }

    void onRetrievedFailed(String reason);

    void onPermissionRequestDenied();
}
