/*
 * Fetches the rules for a wild card with the given type and power ids and returns the service
 * response without further processing.
 */
package app.repository

class WildCardRulesCall(
    private val repository: WildCardRepository,
    private val cardTypeId: Int,
    private val cardPowerId: Int
) {
    suspend operator fun invoke() =
        repository.apiService.getWildCardRules(cardTypeId, cardPowerId)
}
