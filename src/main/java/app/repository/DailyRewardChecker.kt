/*
 * Asks the home API service whether the reward is currently active.
 */
package app.repository

class DailyRewardChecker(
    private val repository: HomeRepository
) {
    suspend operator fun invoke() = repository.apiService.isRewardActive()

}
