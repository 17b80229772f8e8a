/*
 * Declares a suspending transform from one bitmap to another, plus a cache key string.
 */
package app.bitmap.transform

import android.graphics.Bitmap
import request.ImageRequest
import options.TransformOptions

interface BitmapTransform {
    fun cacheKey(): String
    suspend fun transform(request: ImageRequest, input: Bitmap, size: TransformOptions): Bitmap
}
