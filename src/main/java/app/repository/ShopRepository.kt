/*
 * Wraps the shop API for perks, purchases, payment gateways, payment history and no-ads status.
 * Some methods catch errors themselves and return a plain value or an ApiResult. Others are
 * wrapped in callApi or a flow builder, or hand the repository to continuation and call classes
 * that reach apiService and errorHandler through it. Failures are mapped by errorHandler and
 * logged with Timber. The userPrefs argument is not kept as a property.
 */
package app.repository

import api.ApiResponseModel
import api.ApiResult
import api.callApi
import app.api.ShopApi
import app.common.UserPrefs
import app.response.MessageResponseModel
import app.shop2.ShopPerkDataModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last
import app.shop.ShopTypeListDataModel
import payment.PaymentHistoryModel
import payment.PersianMarketPaymentResponseModel
import timber.log.Timber

class ShopRepository(
        val apiService: ShopApi,
        val errorHandler: ErrorMapper,
        userPrefs: UserPrefs
) {

    /**
     * Only the first page of up to 50 active perks is requested; a failure becomes an Error
     * holding the mapped message.
     */
    suspend fun fetchShopItems(): ApiResult<ApiResponseModel<List<ShopPerkDataModel>>> {
        return try {
            val response = apiService.getActivePerks("fa", 1, 50)
            Timber.d("value =>> $response")
            ApiResult.Success(response)
        } catch (e: Exception) {
            val error = errorHandler.map(e)
            Timber.d(error.toString())
            ApiResult.Error(error.message)
        }
    }

    /**
     * The coin value is sent as the shop package id, which is also how buyLeaderboard buys its
     * package.
     */
    suspend fun buyInAppCurrency(coin: Int): Flow<ApiResult<MessageResponseModel>> = callApi {
        apiService.purchaseInAppCurrency(language = "fa", shopPackageId = coin, platform = "android")
    }

    suspend fun buyPersianMarket(
            coin: Int,
            skuId: String,
            purchaseToken: String
    ): PersianMarketPaymentResponseModel {
        // This stays false unless a call returns without throwing. The message keeps earlier
        // failures even after a later success: a failure followed by a success returns true with
        // the first failure's message.
        var successDetectStatus = false
        var messagePersianMarket = ""
        // Up to three attempts; the last error message is kept
        for (i in 1 until 4) {
            try {
                val response = apiService.purchaseStorePackage(
                        language = "fa", packageName = "com.foothub.android", platform = "android ", shopPackageId = coin, storeType = skuId, token = purchaseToken,
                )
                Timber.d("value =>>> $response")
                successDetectStatus = true
                break
            } catch (e: Exception) {
                val error = errorHandler.map(e)
                Timber.d(error.toString())
                error.message?.let { messagePersianMarket = it }
            }
        }
        // The server response is only logged. The result holds just the purchase token, the
        // success flag and the last error message.
        return PersianMarketPaymentResponseModel(purchaseToken, successDetectStatus, messagePersianMarket)
    }

    suspend fun getCupBooster(): ShopPerkDataModel? {
        return try {
            val response = apiService.getBoosterPerks(language = "fa", page = 1, perPage = 20)

            var cupBooster: ShopPerkDataModel? = null
            // orEmpty turns null data into no items, which gives null. Only the first of at most
            // 20 perks with perkType "booster" is returned, and any exception also yields null.
            for (item in response.data.orEmpty()) {
                if ((item as ShopPerkDataModel).perkType == "booster") {
                    cupBooster = item
                    break
                }
            }
            cupBooster
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun checkNoAds() = flow<Boolean?> { CheckNoAdsContinuation(this@ShopRepository).invoke(this) }
    fun getPaymentGateways() = callApi { getGateways(apiService) }
    /**
     * This resolves to a getShopItems on the collector that takes the repository, not to this
     * method, which takes no arguments.
     */
    fun getShopItems() = flow<ApiResult<List<ShopTypeListDataModel>>> { this.getShopItems(this@ShopRepository) }
    /**
     * last() collects the whole flow and returns only its final emission. It throws
     * NoSuchElementException if nothing is emitted.
     */
    suspend fun getPaymentHistory(page: Int, pageSize: Int) =
        flow<ApiResult<List<PaymentHistoryModel>>> { BankPaymentHistoryCall(this, this@ShopRepository, page, pageSize)() }.last()
    fun getPaymentLink(gatewayId: Int, shopPackageId: Int) = callApi { requestPaymentLink(gatewayId, shopPackageId) }
    fun getBribeTix() = callApi { BribeTixCall(this)() }
    fun claimBribeTix(bribeTixId: Int) = callApi { bribeTixReward(apiService, bribeTixId) }
    /** No body was kept: the leaderboard package is bought like any shop package with in-app currency. */
    suspend fun buyLeaderboard(packageId: Int) = buyInAppCurrency(packageId)

}
