/*
 * Gson model holding the rendered string from the JSON guid object.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class Guid(
    @SerializedName("rendered")
    val rendered: String?
)
