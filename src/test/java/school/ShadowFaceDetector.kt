package school

import android.graphics.Bitmap
import android.media.FaceDetector
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * The platform's face detector is native code that Robolectric does not run (it finds no faces). This shadow
 * finds one face in the middle of the picture while [faceInFrame] is on, as the detector would on a portrait.
 */
@Implements(FaceDetector::class)
class ShadowFaceDetector {
    @RealObject
    lateinit var real: FaceDetector

    @Implementation
    fun findFaces(bitmap: Bitmap, faces: Array<FaceDetector.Face?>): Int {
        if (!faceInFrame || faces.isEmpty()) return 0
        faces[0] = FaceDetector.Face::class.java.getDeclaredConstructor(FaceDetector::class.java)
            .apply { isAccessible = true }.newInstance(real).apply {
                set("mMidPointX", bitmap.width / 2f); set("mMidPointY", bitmap.height / 2f)
                set("mEyesDist", bitmap.width / 6f); set("mConfidence", 0.9f)
            }
        return 1
    }

    private fun FaceDetector.Face.set(field: String, value: Float) =
        FaceDetector.Face::class.java.getDeclaredField(field).apply { isAccessible = true }.setFloat(this, value)

    companion object {
        @JvmStatic
        var faceInFrame = true
    }
}
