package app.repository

import app.api.ShopApi
import app.response.MessageResponseModel

/**
 * Exceptions from claimBribeTix reach the caller unmapped.
 */
suspend fun bribeTixReward(
    apiService: ShopApi,
    rewardId: Int
): MessageResponseModel {
    return apiService.claimBribeTix(rewardId )
}
