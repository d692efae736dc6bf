package recognition

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.PointF
import android.media.FaceDetector
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Finds faces on a picture with the platform's own detector, [android.media.FaceDetector].
 * That detector reports each face's centre (the point between the eyes) and the distance between
 * the eyes; the face box is taken as a square with twice the eye distance as its side.
 */
class ImageRecognizer @Inject constructor() {

    fun detectFaces(bitmap: Bitmap): Single<List<Face>> = Single.fromCallable {
        // The detector reads only RGB_565 pictures of even width.
        val width = bitmap.width and 1.inv()
        val height = bitmap.height
        if (width <= 0 || height <= 0) return@fromCallable emptyList<Face>()

        val source = if (width == bitmap.width) bitmap else Bitmap.createBitmap(bitmap, 0, 0, width, height)
        val picture = if (source.config == Bitmap.Config.RGB_565) source else source.copy(Bitmap.Config.RGB_565, false)
        try {
            val found = arrayOfNulls<FaceDetector.Face>(MAX_FACES)
            val count = FaceDetector(width, height, MAX_FACES).findFaces(picture, found)
            found.take(count).filterNotNull().map { face ->
                val middle = PointF().also { face.getMidPoint(it) }
                val side = face.eyesDistance() * 2
                Face(Point(middle.x.toInt(), middle.y.toInt()), side, side)
            }
        } finally {
            if (picture !== bitmap) picture.recycle()
            if (source !== bitmap && source !== picture) source.recycle()
        }
    }.subscribeOn(Schedulers.computation())

    private companion object {
        const val MAX_FACES = 5
    }
}
