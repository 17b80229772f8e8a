/*
 * Gson model for one image size variant: file, MIME type, source URL, and pixel width and height.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class NewsImageModel(
    @SerializedName("file")
    val file: String?,
    @SerializedName("height")
    val height: Int,
    @SerializedName("mime_type")
    val mime_type: String?,
    @SerializedName("source_url")
    val source_url: String?,
    @SerializedName("width")
    val width: Int
)
