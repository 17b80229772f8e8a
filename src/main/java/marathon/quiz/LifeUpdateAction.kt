/*
 * Copies the life count from a successful response's MarathonDataModel into the life view,
 * changing nothing when the response carries no data.
 */
package marathon.quiz

import api.ApiResponseModel
import api.ApiResult
import com.foothub.android.R
import com.lanlador.cleansheet.ui.marathon.quiz.MarathonQuizFragment
import com.lanlador.cleansheet.util.view.LifeView
import model.marathon.MarathonDataModel

class LifeUpdateAction(
    private val fragment: MarathonQuizFragment
) : (Any) -> Unit {
    override fun invoke(response: Any) {
        // The response must be an ApiResult.Success; any other value makes this cast throw
        // ClassCastException.
        val result = response as ApiResult.Success<*>
        val model = (result.value as ApiResponseModel<*>?)?.data as MarathonDataModel?
        if (model != null) {
            fragment.requireView().findViewById<LifeView>(R.id.layoutLife).setCurrentLife(model.life)
        }
    }
}
