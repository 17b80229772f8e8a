/*
 * Posts one vote value for a match through the home repository's QuizApi service.
 */
package app.repository

class SaveVoteCoroutine(
    private val repository: HomeRepository,
    private val matchId: Int,
    private val vote: Int,
) {

    suspend fun save()= repository.apiService.vote(matchId,vote)

}
