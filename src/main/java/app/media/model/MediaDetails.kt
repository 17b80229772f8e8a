/*
 * Gson model for a media item's file, pixel width and height, and its size variants.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class MediaDetails(
    @SerializedName("file")
    val file: String?,
    @SerializedName("height")
    val height: Int,
    @SerializedName("sizes")
    val sizes: Sizes,
    @SerializedName("width")
    val width: Int
)
