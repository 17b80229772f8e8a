/*
 * Requests the events of a single fixture and returns the service response as is.
 */
package app.repository

class FixtureEventsCall(
    private val repository: FixtureRepository,
    private val fixtureId: Int
) {
    suspend operator fun invoke() = repository.apiService.getEvents(fixtureId)
}
