// STAND-IN: camera.CameraService is the app's door to the device camera for the school-pass photo. A camera is a
// device, so this plain stand-in takes the shot itself: createImageFile makes an image file in the app's own
// storage, and getCameraIntent writes a picture into it at once and returns the ACTION_IMAGE_CAPTURE intent a camera
// app would be opened with (no EXTRA_OUTPUT: the file is already written). SchoolPassViewModel opens that intent for
// result (request 1) and reads the file on RESULT_OK; under Robolectric a test answers the request with RESULT_OK.
// Stand-in only: `picture` (the bitmap the next shot hands back; default a plain grey 480x640 picture).
package camera

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject

class CameraService @Inject constructor(private val context: Context) {

    /** A new empty .jpg file whose name starts with [prefix]; null when it can't be made. */
    fun createImageFile(prefix: String): File? = try {
        val dir = File(context.filesDir, PICTURE_DIR).apply { mkdirs() }
        File.createTempFile(prefix + "_", ".jpg", dir)
    } catch (e: IOException) {
        null
    }

    /** Takes the shot into [file] and returns the camera intent; null when the file can't be written. */
    fun getCameraIntent(file: File): Intent? {
        val shot = picture ?: Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }
        return try {
            FileOutputStream(file).use { shot.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        } catch (e: IOException) {
            null
        }
    }

    companion object {
        private const val PICTURE_DIR = "camera"
        private const val WIDTH = 480
        private const val HEIGHT = 640

        /** Stand-in only: the picture the next shots hand back; null gives the plain grey picture. */
        @JvmStatic
        var picture: Bitmap? = null
    }
}
