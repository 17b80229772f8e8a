/*
 * Fetches one page of quizzes, always twenty per page.
 */
package app.repository

class QuizLoader(
    private val repository: HomeRepository,
    private val page: Int
) {
    suspend operator fun invoke() = repository.apiService.getQuizzes(page = page, perPage = 20)

}
