/*
 * Sends an answer for a quiz question through HomeRepository's apiService and returns the response
 * as is.
 */
package app.repository

import app.quiz.QuizAnswerResponse

suspend fun app.repository.HomeRepository.saveQuiz(
    questionId: Int,
    answer: Int
): QuizAnswerResponse {
    return apiService.answerQuiz(questionId, answer)
}
