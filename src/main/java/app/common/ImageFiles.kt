package app.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Image file helpers for the school-pass photo (interactor/ImageProcessor.kt).
 */
object ImageFiles {

    /** The EXIF orientation tag of the image, ORIENTATION_NORMAL when it has none or can't be read. */
    fun getOrientation(context: Context, uri: Uri): Int = try {
        context.contentResolver.openInputStream(uri)?.use {
            ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } ?: ExifInterface.ORIENTATION_NORMAL
    } catch (e: IOException) {
        ExifInterface.ORIENTATION_NORMAL
    }

    /**
     * Decodes the image, subsampled by powers of two while both sides stay at least size pixels.
     * Throws IOException when the image can't be opened or decoded.
     */
    fun decodeBitmap(context: Context, uri: Uri, size: Int): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sampleSize = 1
        while (size > 0 && bounds.outWidth / (sampleSize * 2) >= size && bounds.outHeight / (sampleSize * 2) >= size) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        return context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw IOException("can not decode image $uri")
    }

    /**
     * Writes the bitmap, scaled to width x height, turned by rotation degrees and subsampled by
     * sampleSize, as a JPEG file in the cache directory. Returns the file path, or null when it
     * can't be written.
     */
    fun saveBitmap(bitmap: Bitmap, context: Context, width: Int, height: Int, rotation: Int, sampleSize: Int): String? {
        val step = maxOf(sampleSize, 1)
        val matrix = Matrix().apply {
            postScale(width.toFloat() / bitmap.width / step, height.toFloat() / bitmap.height / step)
            postRotate(rotation.toFloat())
        }
        val result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        val file = File(context.cacheDir, "image_${System.currentTimeMillis()}.jpg")
        return try {
            FileOutputStream(file).use { result.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file.absolutePath
        } catch (e: IOException) {
            Log.w("ImageFiles", "saveBitmap", e)
            null
        } finally {
            if (result !== bitmap) result.recycle()
        }
    }
}
