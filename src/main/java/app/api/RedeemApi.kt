/*
 * Lists redeem entries, submits a code as the form field named redeem, and reads the redeem
 * reward, which decodes into the same RedeemResponse as the list.
 */
package app.api

import redeem.RedeemResponse
import redeem.UseRedeemResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface RedeemApi {

    @GET("Redeem/Redeem")
    suspend fun getRedeems(): RedeemResponse

    @FormUrlEncoded
    @POST("Redeem/Redeem")
    suspend fun redeem(@Field("redeem") code: String): UseRedeemResponse

    @GET("Reward/RedeemReward")
    suspend fun getRedeemReward(): RedeemResponse
}
