/*
 * Submits a prediction for one fixture, passing home and away scores to predictMatch in that
 * order.
 */
package app.repository

class PredictFixtureCoroutine(
    private val repository: PredictionRepository,
    private val fixtureId: Int,
    private val homeScore: Int,
    private val awayScore: Int,
) {


    suspend fun predict() = repository.apiService.predictMatch(
        fixtureId,homeScore, awayScore
    )
}
