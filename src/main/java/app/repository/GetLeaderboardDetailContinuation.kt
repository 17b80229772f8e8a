/*
 * Passes a leaderboard page request straight through to the API service.
 */
package app.repository

suspend fun getLeaderboardDetail(repository: RepositoryHolder, leaderboardId: Int?, page: Int, pageSize: Int) =
    repository.apiService.getLeaderboardDetail(leaderboardId, page, pageSize)
