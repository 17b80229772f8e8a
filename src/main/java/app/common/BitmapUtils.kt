/*
 * Decodes image files at reduced resolution, turns them upright from their EXIF orientation, and
 * recompresses a photo to JPEG under 500,000 bytes. Both decode paths read the file twice: first
 * for bounds only, then with a power-of-two sample size. Each result passes through
 * rotateIfRequired. Failures are printed rather than thrown.
 */
package app.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object BitmapUtils {

    /**
     * Returns null if the file cannot be read or decoded. The sample size doubles while both
     * halved dimensions stay at or above i: a 4000x3000 file with i = 350 stops at 8, giving
     * 500x375.
     */
    fun decodeSampled(file: File, i: Int = 350): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            var i2: Int
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            FileInputStream(file).use { BitmapFactory.decodeStream(it, null, options) }
            var sampleSize = 1

            while (true) {
                i2 = options.outWidth
                if (i2 / sampleSize / 2 < i || options.outHeight / sampleSize / 2 < i)
                    break
                sampleSize *= 2
            }

            val options2 = BitmapFactory.Options().apply {
                inSampleSize = sampleSize
            }
            val decodeStream =
                FileInputStream(file).use { BitmapFactory.decodeStream(it, null, options2) }
            bitmap = rotateIfRequired(decodeStream, file.path)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return bitmap
    }

    /**
     * Quality starts at 105 and drops by 5 before each try, so attempts run 100, 95 and down to 5,
     * at most 20 in all. Each try re-decodes the file, halving until a side would fall under 1000
     * px, so 4000x3000 becomes 2000x1500. If decoding yields null, nothing is compressed, the size
     * reads 0 and an empty file is written.
     */
    fun compressImage(file: File, newFile: File) {
        val sizeLimit =  500_000

        val byteArrayOutputStream = ByteArrayOutputStream()
        var compressionQuality = 105
        var imageSize: Int = sizeLimit
        while (imageSize >= sizeLimit && compressionQuality > 5) {
            // Clears the previous attempt's bytes so the measured size covers only the current
            // quality.
            byteArrayOutputStream.use {
                it.flush()
                it.reset()
            }
            compressionQuality -= 5
            val absolutePath = file.absolutePath
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            var i = 1
            FileInputStream(file).use { BitmapFactory.decodeStream(it, null, options) }

            while (true) {
                if (options.outWidth / i / 2 < 1000) {
                    break
                }
                if (options.outHeight / i / 2 < 1000) {
                    break
                }
                i *= 2
            }

            val options2 = BitmapFactory.Options().apply {
                inSampleSize = i
            }
            rotateIfRequired(
                BitmapFactory.decodeFile(absolutePath, options2),
                file.path
            )?.compress(
                Bitmap.CompressFormat.JPEG,
                compressionQuality,
                byteArrayOutputStream
            )
            imageSize = byteArrayOutputStream.toByteArray().size
        }

        try {
            FileOutputStream(newFile).use { outputStream ->
                outputStream.write(byteArrayOutputStream.toByteArray())
            }
        } catch (e3: Exception) {
            e3.printStackTrace()
        }
    }

    fun rotateIfRequired(
        bitmap: Bitmap?,
        str: String?
    ): Bitmap? {
        // A null bitmap or path gives null. EXIF orientations 3, 6 and 8 are the rotate-180,
        // rotate-90 and rotate-270 cases; any other value keeps the identity matrix. If reading
        // EXIF fails, the input bitmap is returned unrotated.
        return if (bitmap == null || str == null) {
            null
        } else try {
            val attributeInt = ExifInterface(str).getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            val matrix = Matrix()
            matrix.postRotate(0.0f)
            if (attributeInt == 3) {
                matrix.postRotate(180.0f)
            } else if (attributeInt == 6) {
                matrix.postRotate(90.0f)
            } else if (attributeInt == 8) {
                matrix.postRotate(270.0f)
            }
            Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
        } catch (e: Exception) {
            e.printStackTrace()
            bitmap
        }
    }
}
