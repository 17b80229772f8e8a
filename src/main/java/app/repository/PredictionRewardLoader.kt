/*
 * Fetches the reward for the given prediction id from the prediction API service.
 */
package app.repository

class PredictionRewardLoader(
    private val repository: PredictionRepository,
    private val predictionId: Int
) {
    suspend operator fun invoke() = repository.apiService.getPredictionReward(predictionId)
}
