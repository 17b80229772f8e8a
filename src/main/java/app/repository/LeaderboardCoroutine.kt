/*
 * Fetches one page of a marathon's leaderboard by forwarding marathonId, page and pageSize to the
 * marathon API.
 */
package app.repository

class LeaderboardCoroutine(
    private val repository: MarathonRepository,
    private val marathonId: Int,
    private val page: Int,
    private val pageSize: Int
) {
    suspend fun invoke() = repository.apiService.getMarathonLeaderboard(marathonId, page, pageSize)
}
