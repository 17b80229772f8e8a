/*
 * Converts file-scheme URIs into File objects. A URI with no path segments, or one whose first
 * segment is android_asset, is not handled.
 */
package app.uri

import android.content.ContentResolver.SCHEME_FILE
import android.net.Uri
import java.io.File

class FileUriMapper : UriMapper<Uri, File> {

    override fun handles(value: Uri) = with(value) {
        scheme == SCHEME_FILE &&
            pathSegments.firstOrNull().let { it != null && it != "android_asset" }
    }

    override fun map(value: Uri): File {
        // map does not repeat the android_asset check, so handles must be called first.
        require(value.scheme == SCHEME_FILE) { "Uri lacks 'file' scheme: $value" }
        val uriPath = value.path
        requireNotNull(uriPath) { "Uri path is null: $value" }
        return File(uriPath)
    }
}
