/*
 * Decodes an image from a Uri and turns it upright from its EXIF orientation, or crops an area
 * around a point and saves it to a file, returning the file's Uri. Work runs on the io scheduler
 * at subscription, and the crop path passes its bitmap to the saver, which recycles it.
 */
package interactor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.media.ExifInterface
import android.net.Uri
import app.common.ImageFiles
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import kotlin.math.max

class ImageProcessor @Inject constructor(private val context: Context) {

    fun loadBitmap(uri: Uri, size: Int): Single<Bitmap> {
        return Single.fromCallable {
            val orientation = ImageFiles.getOrientation(context, uri)
            rotateByExif(
                    ImageFiles.decodeBitmap(context, uri, size),
                    orientation
            )
        }.subscribeOn(Schedulers.io())
    }

    fun cropBitmap(bmp: Bitmap, center: Point, size: Int): Single<Uri> {
        // The side is twice the radius, capped by the shorter edge: size 300 on a 1000x800 bitmap
        // gives min(600, 800) = 600.
        val resultSize: Int = minOf(size * 2, minOf(bmp.width, bmp.height))

        return Single.defer { Single.just(cropCenterBitmap(center, resultSize / 2, bmp, resultSize)) }
            .flatMap { saveBitmapUri(it, resultSize, resultSize) }
            .subscribeOn(Schedulers.io())
    }

    private fun saveBitmapUri(result: Bitmap, width: Int, height: Int) = Single.fromCallable {
        val filename = ImageFiles.saveBitmap(result, context.applicationContext, width, height, 0, 1)
        // The bitmap is recycled before the null check, so it is gone whether or not saving
        // worked.
        result.recycle()
        return@fromCallable Uri.fromFile(File(filename ?: throw Exception("can not save image")))
    }

    private fun rotateByExif(source: Bitmap, orientation: Int): Bitmap {
        // Only pure rotations are handled; flips and all other values return the source unchanged.
        val rotationAngle: Int = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> return source
        }

        val matrix = Matrix()
        matrix.postRotate(rotationAngle.toFloat())
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    /**
     * center (x,y) - target center coordinates

     * x - radius < 0 ? - left = 0, right = size
     * x + radius > width ? - right = width, crop width = width - left
     * -- same for y
     */
    private fun cropCenterBitmap(center: Point, radius: Int, bmp: Bitmap, resultSize: Int): Bitmap {
        val left = max(center.x - radius, 0)
        val top = max(center.y - radius, 0)
        // Edges clamp to the bitmap, so the crop may come out smaller: center (900,100) with
        // radius 300 on 1000x800 gives left 600, top 0 and a 400x600 area. If createBitmap returns
        // the source itself, it is copied so that the saver never recycles the caller's bitmap.
        return Bitmap.createBitmap(bmp, left, top, clampCropOffset(bmp.width, left, resultSize), clampCropOffset(bmp.height, top, resultSize))
                .let { if (it === bmp) it.copy(it.config ?: Bitmap.Config.ARGB_8888, false) else it }
    }

    private fun clampCropOffset(srcSize: Int, srcOffset: Int, resultSize: Int): Int {
        val outOfRange = srcOffset + resultSize - srcSize
        return if (outOfRange > 0) {
            resultSize - outOfRange
        } else {
            resultSize
        }
    }
}
