/*
 * Handles a failed predictions request: it clears the fragment's loading flag and spinner through
 * onPrepare, then passes the constructor state's message, if any, to showError.
 */
package profile.predict

import api.ApiResponseModel
import api.ApiResult
import app.prediction.PredictionsDataModel

class PredictErrorObserver(
    private val state: ApiResult<ApiResponseModel<List<PredictionsDataModel?>>>,
    private val fragment: PredictFragment
) : (ApiResult.Error<*>) -> Unit {

    override fun invoke(it: ApiResult.Error<*>) {
        fragment.onPrepare()
        state.message?.apply {
            PredictFragment.showError(fragment, this)
        }
    }
}
