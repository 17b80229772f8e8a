/*
 * Gson model with a single flag read from the isForeign key.
 */
package app.ipcheck

import com.google.gson.annotations.SerializedName

data class IpCheckerResponseModel(
    @SerializedName("isForeign")
    val isForeign: Boolean,
)
