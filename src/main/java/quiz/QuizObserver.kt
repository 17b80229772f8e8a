package quiz

import androidx.lifecycle.Observer
import api.ApiResult
import api.handleResult
import app.response.MessageResponseModel
import com.lanlador.cleansheet.ui.marathon.quiz.MarathonQuizFragment
import marathon.quiz.AnswerHighlightAction
import marathon.quiz.LifeLostAction
import marathon.quiz.LifeUpdateAction
import marathon.quiz.QuizLoadAction

/**
 * The marathon quiz screen's observers: kind 0 gets the marathon (lives), kind 1 the questions and
 * kind 2 an answer's result paired with the 1-based option that was sent.
 */
class QuizObserver(private val fragment: MarathonQuizFragment, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> if (value is ApiResult.Success<*>) LifeUpdateAction(fragment).invoke(value)
            1 -> (value as? ApiResult<Any?>)?.let { fragment.handleResult(it, QuizLoadAction(fragment)) }
            else -> {
                val (result, answer) = value as? Pair<ApiResult<Any?>, Int> ?: return
                fragment.handleResult(result) { success ->
                    // The reply's code is the right option, numbered from 1 like the answer sent.
                    val correct = (success.value as? MessageResponseModel)?.code?.toIntOrNull() ?: -1
                    if (answer == correct) AnswerHighlightAction(fragment, answer - 1, correct).invoke(success)
                    else LifeLostAction(fragment, answer - 1, correct).invoke(success)
                }
            }
        }
    }
}
