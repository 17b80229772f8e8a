/*
 * Fetches the redeem reward directly from the repository's API service.
 */
package app.repository

suspend fun getRedeemReward(repository: RedeemRepository) = repository.apiService.getRedeemReward()
