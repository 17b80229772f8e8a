/*
 * Fetches the rewards for a wild card of the given type and power and returns the service response
 * unchanged.
 */
package app.repository

class WildCardRewardCall(
    private val repository: WildCardRepository,
    private val cardTypeId: Int,
    private val cardPowerId: Int,
) {
    suspend operator fun invoke() = repository.apiService.getWildCardRewards(cardTypeId, cardPowerId)
}
