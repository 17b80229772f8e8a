/*
 * Fetches one fixture by id and returns only the response's data.
 */
package app.repository

internal class FixtureByIdCoroutine(
    private val repository: FixtureRepository,
    private val fixtureId :Int,
){

    suspend operator fun invoke() =
        repository.apiService.getFixtureById(fixtureId).data

}
