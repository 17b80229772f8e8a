package app.media.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * One image rendition; width and height are non-null, the strings may be null.
 */
data class NewsImageModel(
    @b_2("file")
    val file: String?,
    @b_2("height")
    val height: Int,
    @b_2("mime_type")
    val mime_type: String?,
    @b_2("source_url")
    val source_url: String?,
    @b_2("width")
    val width: Int
)
