/*
 * Gson model for a response carrying one token string.
 */
package app.model.user

import com.google.gson.annotations.SerializedName

data class UserTokenResponse(
    @SerializedName("token")
    val token: String,
)
