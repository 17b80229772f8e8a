package app.media.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Width, height and sizes are never null; only file may be.
 */
data class MediaDetails(
    @b_2("file")
    val file: String?,
    @b_2("height")
    val height: Int,
    @b_2("sizes")
    val sizes: Sizes,
    @b_2("width")
    val width: Int
)
