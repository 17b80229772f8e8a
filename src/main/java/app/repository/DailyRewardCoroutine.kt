/*
 * Fetches the daily reward through the home repository's API service and returns its result
 * directly.
 */
package app.repository

class DailyRewardCoroutine(
    private val repository: HomeRepository
) {
    suspend fun invoke() = repository.apiService.getDailyReward()
}
