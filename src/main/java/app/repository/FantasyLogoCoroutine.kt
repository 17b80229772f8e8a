/*
 * Fetches logos for the given team and season from the fantasy repository's API service.
 */
package app.repository

class FantasyLogoCoroutine(
    private val repository: FantasyRepository,
    private val teamId: Int,
    private val seasonId: Int
) {
    suspend fun invoke() = repository.apiService.getLogos(teamId, seasonId)
}
