/*
 * The mode fixes which input kind handles and map accept. Both cast the value without checking, so
 * passing the wrong kind throws ClassCastException.
 */
package app.uri

import android.content.ContentResolver.SCHEME_ANDROID_RESOURCE
import android.content.Context
import android.content.res.Resources
import android.net.Uri

/**
 * Maps a resource id (mode 0) or an android.resource [Uri] whose path holds a resource type and name
 * (any other mode) to an android.resource [Uri] that holds the resource id.
 */
internal class ResourceUriMapper(
    private val context: Context,
    private val mode: Int,
) : UriMapper<Any, Uri> {

    override fun handles(value: Any): Boolean {
        return when (mode) {
            0 -> try {
                // An unknown id throws NotFoundException, which is turned into false.
                context.resources.getResourceEntryName((value as Number).toInt()) != null
            } catch (_: Resources.NotFoundException) {
                false
            }
            else -> with(value as Uri) {
                scheme == SCHEME_ANDROID_RESOURCE &&
                    !authority.isNullOrBlank() &&
                    pathSegments.size == 2
            }
        }
    }

    override fun map(value: Any): Uri {
        return when (mode) {
            0 -> {
                val resourceId = (value as Number).toInt()
                Uri.parse("$SCHEME_ANDROID_RESOURCE://${context.packageName}/$resourceId")
            }
            else -> {
                val uri = value as Uri
                val packageName = uri.authority.orEmpty()
                // Throws NameNotFoundException if the package named by the authority is not
                // installed.
                val resources = context.packageManager.getResourcesForApplication(packageName)
                val resourceId = resources.getIdentifier(
                    /* name = */ uri.pathSegments[1],
                    /* defType = */ uri.pathSegments[0],
                    /* defPackage = */ packageName,
                )
                // getIdentifier returns 0 for an unknown name or type, which becomes an
                // IllegalStateException here.
                check(resourceId != 0) { "Invalid $SCHEME_ANDROID_RESOURCE URI: $uri" }
                Uri.parse("$SCHEME_ANDROID_RESOURCE://$packageName/$resourceId")
            }
        }
    }
}
