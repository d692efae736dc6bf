/*
 * Stand-in for the barcode scanner camera library (xyz.belvi.mobilevision barcodescanner:
 * BarcodeRetriever, BarcodeCapture and its views): a device (the camera), and no registry serves
 * it. Written from ScanActivity's calls. It reports no code by itself; a test hands one in by
 * calling the retriever. The Barcode type is the real one (play-services-vision).
 */
package com.google.android.gms.samples.vision.barcodereader;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import com.google.android.gms.samples.vision.barcodereader.ui.camera.CameraSourcePreview;
import com.google.android.gms.vision.barcode.Barcode;
import xyz.belvi.mobilevisionbarcodescanner.BarcodeRetriever;

/**
 * The scanner fragment (named in a layout's fragment tag). Its view holds an empty
 * CameraSourcePreview with the id "preview" when the app's resources define that id.
 */
public class BarcodeCapture extends Fragment {
    private BarcodeRetriever retriever;
    private boolean paused;
    private boolean stopped;
    private boolean showFlash;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        CameraSourcePreview preview = new CameraSourcePreview(inflater.getContext());
        int previewId = getResources().getIdentifier("preview", "id", inflater.getContext().getPackageName());
        if (previewId != 0) {
            preview.setId(previewId);
        }
        root.addView(preview, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    public void setRetrieval(BarcodeRetriever retriever) {
        this.retriever = retriever;
    }

    /** There is no camera here: always null. */
    public Camera retrieveCamera() {
        return null;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void stopScanning() {
        stopped = true;
    }

    public void setShowFlash(boolean showFlash) {
        this.showFlash = showFlash;
    }

    /** Applies changed settings (the flash); there is no camera to restart here. */
    public void refresh(boolean shouldRefresh) {
    }

    /**
     * Stand-in only: as if the camera had read the code. It goes to the retriever's onRetrieved
     * when scanning is on (not paused or stopped); returns whether it went.
     */
    public boolean simulateScan(Barcode barcode) {
        if (retriever == null || paused || stopped) {
            return false;
        }
        retriever.onRetrieved(barcode);
        return true;
    }
}
