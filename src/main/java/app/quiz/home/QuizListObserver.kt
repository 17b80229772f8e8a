/*
 * Handles a successful quiz list response. On first load it schedules one DispatchRunnable per
 * quiz on the main thread; on later loads it rebinds each existing controller. In both cases it
 * then calls onPrepare to hide the animation.
 */
package app.quiz.home

import android.os.Handler
import android.os.Looper
import api.ApiResponseModel
import api.ApiResult
import app.dispatch2.DispatchRunnable
import app.quiz.QuizDataModel
import android.widget.LinearLayout
import com.foothub.android.R

class QuizListObserver(private val fragment: HomeQuizFragment) :
    (ApiResult.Success<ApiResponseModel<List<QuizDataModel>>>) -> Unit {

    override fun invoke(quizList: ApiResult.Success<ApiResponseModel<List<QuizDataModel>>>) {
        // A null value or data skips everything, including onPrepare.
        quizList.value?.data?.let { list ->
            // Sections are built once; later results only refresh the existing ones
            if (fragment.requireView().findViewById<LinearLayout>(R.id.layoutRoot).childCount == HomeQuizFragment.NO_SELECTION) {
                fragment.itemControllers.clear()
                list.forEachIndexed { index, data ->
                    Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(fragment, data), (index * 50).toLong())
                }
            } else {
                fragment.itemControllers.forEach { it.notifyItemsChanged() }
            }
            fragment.onPrepare()
        }
    }
}
