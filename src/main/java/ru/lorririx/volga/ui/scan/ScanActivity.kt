/*
 * Runs a barcode-scanning screen. A BarcodeCapture fragment reports results through the
 * BarcodeRetriever callbacks. Each scanned value, or a URL passed in the launch extras, goes to
 * the injected presenter after capture is paused. A tap on the camera view is mapped into the
 * camera's -1000..1000 focus space and starts an autofocus there. Two flags gate tapping:
 * scanReady turns on one second after resume and off at stop, and focusing blocks a new request
 * until the previous autofocus callback returns.
 */
package ru.lorririx.volga.ui.scan

import android.graphics.Rect
import android.hardware.Camera
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import app.base.BaseActivity
import app.scan.QrScanPresenter
import app.ui.binding.ScanActivityBinding
import com.google.android.gms.samples.vision.barcodereader.BarcodeCapture
import com.google.android.gms.samples.vision.barcodereader.BarcodeGraphic
import com.google.android.gms.samples.vision.barcodereader.ui.camera.CameraSourcePreview
import com.google.android.gms.vision.barcode.Barcode
import javax.inject.Inject
import kotlin.math.abs
import ru.datapax.izhevsk.R
import xyz.belvi.mobilevisionbarcodescanner.BarcodeRetriever

class ScanActivity : BaseActivity<QrScanPresenter>(), BarcodeRetriever {

    companion object {
        /**
         * Builds launch arguments under the same "extra_url" key that loadUrlFromIntent reads
         * back; a null url is stored but later ignored.
         */
        fun createArguments(url: String?): Bundle {
            val args = Bundle()
            args.putString("extra_url", url)
            return args
        }
    }

    private var viewModel: QrScanPresenter? = null
    private lateinit var barcodeCapture: BarcodeCapture
    private var preview: CameraSourcePreview? = null
    private var flashOn = false
    private var scanReady = false
    private var focusing = false

    // タッチ座標をカメラのフォーカス座標系（-1000〜1000）に変換
    private fun createFocusRect(x: Float, y: Float): Rect {
        // If the preview was never found, an empty rect at the origin is returned. For example, x
        // = 900 on a 1000 px wide preview maps to 800, whose clamped left is 650, so the area
        // spans 650..950.
        val p = preview
        if (p != null) {
            val coordX = (x / p.width * 2000f - 1000f).toInt()
            val coordY = (y / p.height * 2000f - 1000f).toInt()

            val left = clampFocusCoord(coordX)
            val top = clampFocusCoord(coordY)
            return Rect(left, top, left + 300, top + 300)
        }
        return Rect()
    }

    // フォーカス領域の左上座標を座標系の範囲内に収める
    private fun clampFocusCoord(coordinate: Int, focusSize: Int = 300): Int {
        // Centers a 300-wide area on the point unless half of it would pass an edge, in which case
        // the area is pinned flush to that edge: 980 yields 700, ending at 1000, and -950 yields
        // -1000.
        return if (abs(coordinate) + focusSize / 2 > 1000) {
            if (coordinate > 0) 1000 - focusSize
            else -1000
        } else coordinate - focusSize / 2
    }

    private fun focusAt(camera: Camera, event: MotionEvent) {
        val params = camera.parameters
        val supportedModes = params.supportedFocusModes
        // Focus areas are set only when auto mode exists and at least one metering area is
        // reported; otherwise autofocus runs with the current settings. Both branches clear
        // focusing in the callback, so the next tap can focus again.
        if (supportedModes.contains(Camera.Parameters.FOCUS_MODE_AUTO) && params.maxNumMeteringAreas > 0) {
            val focusRect = createFocusRect(event.x, event.y)
            params.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
            val areas = ArrayList<Camera.Area>()
            // The weight of 800 lies within the 1..1000 range that Camera.Area accepts.
            areas.add(Camera.Area(focusRect, 800))
            params.focusAreas = areas
            camera.parameters = params
            camera.autoFocus { _, _ -> focusing = false }
        } else camera.autoFocus { _, _ -> focusing = false }
    }

    private fun focusOnTouch(event: MotionEvent) {
        if (!isFinishing && scanReady && !focusing) {
            try {
                val camera = barcodeCapture.retrieveCamera()
                if (camera != null) {
                    // Set before the request, so repeated taps are ignored until the autofocus
                    // callback or the catch below resets it.
                    focusing = true
                    focusAt(camera, event)
                }
            } catch (e: Exception) {
                focusing = false
                Log.e("ScanActivity", e.message, e)
            }
        }
    }

    private fun setupTouchFocus() {
        // Returning true consumes every touch on the scanner view, not just the down event that
        // triggers focus.
        barcodeCapture.view?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                focusOnTouch(event)
            }
            true
        }
    }

    override fun onRetrievedFailed(success: String?) {}

    override fun onRetrievedMultiple(closetToClick: Barcode, barcodeGraphics: List<BarcodeGraphic>) {}

    private fun showResult(url: String?) {
        // Capture stays paused until onSpecialResult resumes it.
        barcodeCapture.pause()
        viewModel?.onScan2(url)
    }

    private fun toggleFlash() {
        flashOn = !flashOn
        barcodeCapture.setShowFlash(flashOn)
        barcodeCapture.refresh(true)
    }

    override fun onSpecialResult() {
        barcodeCapture.resume()
    }

    override fun onRetrieved(barcode: Barcode?) {
        showResult(barcode?.displayValue)
    }

    override fun onPermissionRequestDenied() {
        viewModel?.showCameraSettingsDialog()
    }

    override fun finish() {
        barcodeCapture.stopScanning()
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ScanActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        barcodeCapture = supportFragmentManager.findFragmentById(R.id.barcode) as BarcodeCapture
        barcodeCapture.setRetrieval(this)
        // Stays null if the fragment has no view or the found view is not a CameraSourcePreview,
        // in which case createFocusRect returns an empty rect.
        preview = barcodeCapture.view?.findViewById<View>(R.id.preview) as? CameraSourcePreview
        // Posting defers the relayout until after the fragment view's current layout pass.
        barcodeCapture.view?.post { preview?.requestLayout() }
        setupTouchFocus()
        loadUrlFromIntent()
    }

    private fun loadUrlFromIntent() {
        val location = intent.getStringExtra("extra_url")
        // A URL passed at launch is handled as if it had been scanned, pausing capture straight
        // away.
        if (null != location) {
            showResult(location)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_scan, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_flash -> {
                toggleFlash()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared on resume in case an autofocus callback never arrived before the activity
        // paused.
        focusing = false
        // 1秒後にタッチフォーカスを有効化
        barcodeCapture.view?.postDelayed({ scanReady = true }, 1000L)
    }

    override fun onStop() {
        super.onStop()
        // Disables touch focus at once; it comes back one second after the next resume.
        scanReady = false
    }

    override fun getViewModel(): QrScanPresenter? {
        return viewModel
    }

    /**
     * The presenter arrives by setter injection and may be null, so every use goes through a safe
     * call.
     */
    @Inject
    fun setPresenter(presenter: QrScanPresenter?) {
        viewModel = presenter
    }

}
