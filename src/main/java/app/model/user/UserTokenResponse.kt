package app.model.user

import nd.SerializedName

/**
 * token is declared non-null, so the response must carry it.
 */
data class UserTokenResponse(
    @SerializedName("token")
    val token: String,
)
