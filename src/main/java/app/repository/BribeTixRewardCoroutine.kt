package app.repository

import app.api.ShopApi

/**
 * Exceptions from claimBribeTix reach the caller unmapped.
 */
suspend fun bribeTixReward(
    apiService: ShopApi,
    rewardId: Int
): MyApiResponse {
    return apiService.claimBribeTix(rewardId )
}
