/*
 * Sends an answer to a marathon league question through the API service.
 */
package app.repository

internal suspend fun MarathonRepository.approveQuestion(marathonLeagueId: Int, questionId: Int, answerId: Int) =
    apiService.answerMarathonQuestion(marathonLeagueId, questionId, answerId)
