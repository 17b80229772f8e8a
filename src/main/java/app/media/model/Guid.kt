package app.media.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only the rendered form is kept, and it may be null.
 */
data class Guid(
    @b_2("rendered")
    val rendered: String?
)
