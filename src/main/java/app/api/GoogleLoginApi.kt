/*
 * Exchanges a Google sign-in token, passed as a query parameter, for a UserTokenResponse.
 */
package app.api

import app.model.user.UserTokenResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface GoogleLoginApi {

    @GET("Login/Google/Auth/")
    suspend fun loginWithGoogle(@Query("token") token: String): UserTokenResponse
}
