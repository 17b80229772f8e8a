/*
 * Fetches the points of the given fantasy team from the API service.
 */
package app.repository

class TeamPointLoader(
    private val repository: FantasyRepository,
    private val teamId: Int
) {
    suspend operator fun invoke() = repository.apiService.getTeamPoints(teamId)
}
