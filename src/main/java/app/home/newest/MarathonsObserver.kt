/*
 * Writes marathon results into the view model's shared newestState, unwrapping the list from an
 * ApiResponseModel envelope, and republishes the state after each emission.
 */
package app.home.newest

import api.ApiResponseModel
import api.ApiResult
import model.marathon.MarathonDataModel
import com.lanlador.cleansheet.ui.home.newest.HomeNewestViewModel
import kotlinx.coroutines.flow.FlowCollector

class MarathonsObserver(
    private val viewModel: HomeNewestViewModel
) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        when (value) {
            is ApiResult.Success<*> ->
                value.value?.let {
                    // Success carries the whole response model and the list sits in its data
                    // field, so a null data leaves marathons untouched.
                    val model = (it as ApiResponseModel<*>).data as List<MarathonDataModel>?
                    model?.let {
                        viewModel.newestState.apply {
                            marathons = it
                            loading = false
                        }
                    }
                }
            is ApiResult.Error -> viewModel.newestState.apply {
                errorMessage = value.message
                loading = false
            }
            is ApiResult.Loading -> viewModel.newestState.loading = true
        }
        // Runs for Loading, Error and empty Success alike, so every emission reaches
        // stateLiveData, including ones that changed nothing.
        viewModel.stateLiveData.value = viewModel.newestState
    }
}
