/*
 * Fetches the list of marathons from the marathon repository's API service, with no parameters.
 */
package app.repository

class MarathonsCoroutine(
    private val repository: MarathonRepository
) {
    suspend fun invoke() = repository.apiService.getMarathons()
}
