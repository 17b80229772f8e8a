/*
 * Fetches a single leaderboard page from the API service by number.
 */
package app.repository

suspend fun getLeaderboardList(repository: RepositoryHolder, page: Int) =
    repository.apiService.getLeaderboardList(page)
