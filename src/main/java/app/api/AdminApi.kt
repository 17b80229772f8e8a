/*
 * Declares one Retrofit call that posts a user id and a reason as a form-encoded body and decodes
 * the result into UserBanResponse.
 */
package app.api

import app.message.UserBanResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AdminApi {
    @POST("Admin/BanUserFromChat")
    @FormUrlEncoded
    suspend fun banUser(
        @Field("userId") userId: Int,
        @Field("reason") reason: String,
    ): UserBanResponse
}
