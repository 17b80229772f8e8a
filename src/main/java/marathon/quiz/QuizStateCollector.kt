/*
 * Writes every value the flow emits, null included, into the view model's answer LiveData.
 */
package marathon.quiz

import androidx.lifecycle.MutableLiveData
import api.ApiResult
import com.lanlador.cleansheet.ui.marathon.quiz.MarathonQuizViewModel
import kotlinx.coroutines.flow.FlowCollector

class QuizStateCollector(private val viewModel: MarathonQuizViewModel) :
    FlowCollector<ApiResult<*>?> {
    /**
     * The LiveData value setter is used, so emit must run on the main thread.
     */
    override suspend fun emit(value: ApiResult<*>?) {
        (viewModel.answerLiveData as MutableLiveData<ApiResult<*>?>).value = value
    }
}
