/*
 * Gson model for the full and thumbnail variants, either of which may be absent.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class Sizes(
    @SerializedName("full")
    val full: NewsImageModel?,
    @SerializedName("thumbnail")
    val thumbnail: NewsImageModel?
)
