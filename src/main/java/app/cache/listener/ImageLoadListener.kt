/*
 * Callbacks of an image load: result with error flag and priority, progress, bitmap check and
 * request building.
 */
package app.cache.listener

import android.graphics.Bitmap

interface ImageLoadListener {
    fun onResult(request: ImageRequest, response: Bitmap?, errorResponse: Boolean, priority: Int)
    fun onProgress(progress: Int)
    fun isValid(bitmap: Bitmap?): Boolean
    fun createRequest(request: ImageRequest): ImageRequestResult?
}
