/*
 * Fetches one league's rules by its id through the fantasy repository's API service.
 */
package app.repository

class FantasyRulesCoroutine(
    private val repository: FantasyRepository,
    private val leagueId: Int
) {
    suspend fun invoke() = repository.apiService.getRules(leagueId)
}
