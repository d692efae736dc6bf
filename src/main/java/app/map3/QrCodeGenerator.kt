/*
 * Encodes a string as a 512 by 512 QR code bitmap. Work is deferred until subscription, so it runs
 * on the subscriber's thread. A WriterException thrown during encoding reaches the subscriber as
 * onError.
 */
package app.map3

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import io.reactivex.Single
import javax.inject.Inject

class QrCodeGenerator @Inject constructor() {

    fun generate(str: String): Single<Bitmap> {
        return Single.defer { buildQrBitmap(str) }
    }

    @Throws(WriterException::class)
    private fun buildQrBitmap(str: String): Single<Bitmap> {
        val writer = QRCodeWriter()

        // The size comes from the returned matrix below rather than from these constants.
        val bitMatrix = writer.encode(str, BarcodeFormat.QR_CODE, 512, 512)

        val width = bitMatrix.width
        val height = bitMatrix.height

        // RGB_565 has no alpha channel and uses two bytes per pixel, which is enough for black and
        // white.
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)

        for (x in 0 until width) {
            for (y in 0 until height) {
                // Sets the pixels one at a time, so a 512 by 512 matrix takes 262 144 setPixel
                // calls.
                bmp.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return Single.just(bmp)
    }
}
