/*
 * Covers the account flow: requesting an OTP by phone, consuming it with the code and device to
 * obtain a user token, and logging out. It also reads and updates the profile, lists and revokes
 * sessions, runs an IP check and runs a ban check.
 */
package app.api

import app.message.UserBanResponse
import app.model.user.UserTokenResponse
import app.response.MessageResponseModel
import app.ipcheck.IpCheckerResponseModel
import model.UserModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import session.model.ActiveSessionResponseModel

interface LoginApi {
    @FormUrlEncoded
    @POST("Login/OTP")
    suspend fun requestOtp(@Field("mobile") phone: String, @Field("packageName") packageName: String): MessageResponseModel

    @FormUrlEncoded
    @POST("Login/ConsumeOTP")
    suspend fun consumeOtp(@Field("mobile") phone: String, @Field("code") code: String, @Field("device") device: String): UserTokenResponse

    @POST("Login/Logout")
    suspend fun logout(): MessageResponseModel

    @GET("Login/User")
    suspend fun getUser(): api.ApiResponseModel<UserModel>

    @Multipart
    @POST("Login/User")
    suspend fun updateUser(@Part("nickName") nickName: RequestBody?, @Part avatar: MultipartBody.Part?): api.ApiResponseModel<UserModel>

    @GET("Login/Sessions")
    suspend fun getActiveSessions(): ActiveSessionResponseModel

    /**
     * The session id is a String here, unlike the Int ids elsewhere, and it goes in the form body.
     */
    @FormUrlEncoded
    @POST("Login/RevokeToken")
    suspend fun revokeToken(@Field("id") id: String): MessageResponseModel

    @GET("Login/IpCheck")
    suspend fun checkIp(): IpCheckerResponseModel

    /**
     * This returns the same UserBanResponse type as AdminApi.banUser, but it is a GET under the
     * Info path with userId in the query.
     */
    @GET("Info/IsUserBanned")
    suspend fun isUserBanned(@Query("userId") userId: Int): UserBanResponse
}
