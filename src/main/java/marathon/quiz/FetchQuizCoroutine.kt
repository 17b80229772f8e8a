/*
 * Collects the repository's question flow for one quiz id, passing each emitted result to the view
 * model through QuizStateCollector.
 */
package marathon.quiz

import api.callApi
import app.repository.MarathonInvolveContinuation
import com.lanlador.cleansheet.ui.marathon.quiz.MarathonQuizViewModel

class FetchQuizCoroutine(private val viewModel: MarathonQuizViewModel, private val quizId: Int) {
    suspend fun fetch() {
        viewModel.repository.getMarathonQuestions(quizId)
            .collect(QuizStateCollector(viewModel))
    }
}
