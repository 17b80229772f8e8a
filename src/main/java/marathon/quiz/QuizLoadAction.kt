/*
 * Loads the fetched question list into the fragment in random order, resets the question index to
 * -1, stores and shows the total count, then advances the flow; with no data nothing changes and
 * the flow does not advance.
 */
package marathon.quiz

import android.widget.TextView
import api.ApiResponseModel
import api.ApiResult
import com.foothub.android.R
import com.lanlador.cleansheet.ui.marathon.quiz.MarathonQuizFragment
import model.marathon2.MarathonQuizModel

class QuizLoadAction(
    private val fragment: MarathonQuizFragment
) : (Any) -> Unit {
    override fun invoke(response: Any) {
        // Throws ClassCastException unless the response is an ApiResult.Success.
        val result = response as ApiResult.Success<*>
        val model = (result.value as ApiResponseModel<*>?)?.data as List<MarathonQuizModel>?
        if (model != null) {
            fragment.quizList = model.toMutableList().apply { shuffle() }
            fragment.currentQuizIndex = -1
            fragment.quizCount = fragment.quizList.size
            fragment.requireView().findViewById<TextView>(R.id.textTotalQuiz).text =
                fragment.getString(R.string.from, fragment.quizCount.toString())
            fragment.advanceFlow()
        }
    }
}
