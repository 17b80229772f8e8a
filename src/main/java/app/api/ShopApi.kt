/*
 * Shop and payment endpoints. Most sit under shop/{language}/, so each of those calls needs the
 * language path value. They cover paged lists of perks, package types, gateways, payment history
 * and packages by type, plus a no-ads check. The reward calls list and claim bribe tix. There are
 * three purchase routes: a gateway call returning a payment link, a store purchase carrying a
 * token, and a purchase paid in in-app currency.
 */
package app.api

import app.bribetix.BribeTixDataModel
import app.payment.model.BankPaymentHistoryDataModel
import app.payment.model2.PaymentLinkDataModel
import app.response.MessageResponseModel
import app.shop.NoAdsResponse
import app.shop.ShopItemDataModel
import app.shop.ShopTypeListDataModel
import app.shop2.ShopPerkDataModel
import payment2.PaymentGatewayDataModel
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ShopApi {

    /**
     * language fills the path. For example, "en" with page 2 and perPage 10 requests
     * shop/en/Perks/Active?page=2&perPage=10. The path value is URL-encoded, so a slash in it
     * would be escaped rather than add a segment.
     */
    @GET("shop/{language}/Perks/Active")
    suspend fun getActivePerks(
        @Path("language") language: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): api.ApiResponseModel<List<ShopPerkDataModel>>

    @GET("shop/{language}/Perks/Booster")
    suspend fun getBoosterPerks(
        @Path("language") language: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): api.ApiResponseModel<List<ShopPerkDataModel>>

    @GET("shop/{language}/PackageType")
    suspend fun getPackageTypes(
        @Path("language") language: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): api.ApiResponseModel<List<ShopTypeListDataModel>>

    @GET("shop/{language}/Payment/Gateway")
    suspend fun getPaymentGateways(
        @Path("language") language: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): api.ApiResponseModel<List<PaymentGatewayDataModel>>

    @GET("shop/{language}/Payment/History")
    suspend fun getPaymentHistory(
        @Path("language") language: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): api.ApiResponseModel<List<BankPaymentHistoryDataModel>>

    /**
     * packageId is a second path segment after PackageType. This call therefore lists packages
     * within one type, while getPackageTypes lists the types themselves.
     */
    @GET("shop/{language}/PackageType/{packageId}")
    suspend fun getPackagesByType(
        @Path("language") language: String,
        @Path("packageId") packageId: Int,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): api.ApiResponseModel<List<ShopItemDataModel>>

    @GET("shop/{language}/Perks/CheckNoAds")
    suspend fun hasNoAds(@Path("language") language: String): NoAdsResponse

    @GET("shop/{language}/FantasyStorePackageType")
    suspend fun getFantasyStorePackageTypes(
        @Path("language") language: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): api.ApiResponseModel<List<ShopTypeListDataModel>>

    /**
     * Query names are case-sensitive, so BribeTixId keeps its capital letters.
     */
    @GET("Reward/BribeTix")
    suspend fun claimBribeTix(@Query("BribeTixId") bribeTixId: Int): MessageResponseModel

    /**
     * The name says free coins, but the path is Reward/BribeTixList and the items are
     * BribeTixDataModel.
     */
    @GET("Reward/BribeTixList")
    suspend fun getFreeCoins(): api.ApiResponseModel<List<BribeTixDataModel>>

    /**
     * Posts the gateway, package, platform and deepLink as form fields. The strings are sent
     * unchecked, and the result is a PaymentLinkDataModel inside api.ApiResponseModel.
     */
    @FormUrlEncoded
    @POST("shop/{language}/Payment/ShopPackageV2")
    suspend fun createShopPackage(
        @Path("language") language: String,
        @Field("gatewayId") gatewayId: Int,
        @Field("shopPackageId") shopPackageId: Int,
        @Field("platform") platform: String,
        @Field("deepLink") deepLink: String
    ): api.ApiResponseModel<PaymentLinkDataModel>

    /**
     * Sends packageName, platform, shopPackageId, storeType and the purchase token as form fields,
     * and gets back only a message.
     */
    @FormUrlEncoded
    @POST("shop/{language}/Payment/ShopPackageStore")
    suspend fun purchaseStorePackage(
        @Path("language") language: String,
        @Field("packageName") packageName: String,
        @Field("platform") platform: String,
        @Field("shopPackageId") shopPackageId: Int,
        @Field("storeType") storeType: String,
        @Field("token") token: String
    ): MessageResponseModel

    /**
     * Only the package id and platform go in the form body for a purchase paid in in-app currency.
     */
    @FormUrlEncoded
    @POST("shop/{language}/Payment/ShopPackageInAppCurrency")
    suspend fun purchaseInAppCurrency(
        @Path("language") language: String,
        @Field("shopPackageId") shopPackageId: Int,
        @Field("platform") platform: String
    ): MessageResponseModel
}
