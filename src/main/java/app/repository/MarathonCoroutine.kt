/*
 * Fetches a single marathon by its id through the marathon repository's API service.
 */
package app.repository

class MarathonCoroutine(
    private val repository: MarathonRepository,
    private val marathonId: Int
) {
    suspend fun invoke() = repository.apiService.getMarathon(marathonId)
}
