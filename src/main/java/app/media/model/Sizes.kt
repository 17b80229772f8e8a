package app.media.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Either rendition may be absent, so callers must null-check both.
 */
data class Sizes(
    @b_2("full")
    val full: NewsImageModel?,
    @b_2("thumbnail")
    val thumbnail: NewsImageModel?
)
