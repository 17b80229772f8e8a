/*
 * Fetches one page of fantasy leagues by passing the stored page and pageSize to the fantasy API.
 */
package app.repository

class FantasyLeaguesCoroutine(
    private val repository: FantasyRepository,
    private val page: Int,
    private val pageSize: Int
) {
    suspend fun invoke() = repository.apiService.getLeagues(page, pageSize)
}
