/*
 * Forwards every ApiResult from the predictions flow, unchanged, into the view model's
 * walletLiveData through postValue.
 */
package ui.profile.prediction

import api.ApiResult
import com.lanlador.cleansheet.ui.profile.ProfileViewModel
import kotlinx.coroutines.flow.FlowCollector

class PredictionsCollector(private val viewModel: ProfileViewModel) :  FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        viewModel.walletLiveData.postValue(value)
    }
}
