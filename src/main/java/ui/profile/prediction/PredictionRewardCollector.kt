/*
 * Posts each reward ApiResult to profileLiveData paired with the prediction it was requested for,
 * so an observer can tell which prediction the result belongs to.
 */
package ui.profile.prediction

import api.ApiResult
import app.prediction.PredictionsDataModel
import com.lanlador.cleansheet.ui.profile.ProfileViewModel
import kotlinx.coroutines.flow.FlowCollector

class PredictionRewardCollector(private val viewModel: ProfileViewModel, private val prediction: PredictionsDataModel) :
    FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        viewModel.profileLiveData.postValue(Pair(value,prediction))
    }
}
