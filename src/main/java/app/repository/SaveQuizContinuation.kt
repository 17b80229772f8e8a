package app.repository

suspend fun app.repository.HomeRepository.saveQuiz(
    questionId: Int,
    answer: Int
): QuizResponseModel {
    // Exceptions from the API call reach the caller unchanged.
    return apiService.answerQuiz(questionId, answer)
}
