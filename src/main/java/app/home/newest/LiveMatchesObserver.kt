/*
 * Turns each live-match ApiResult into updates on the view model's shared newestState, then
 * republishes that state after every emission, whatever its kind.
 */
package app.home.newest

import api.ApiResult
import app.livestream.LiveStreamDataModel
import com.lanlador.cleansheet.ui.home.newest.HomeNewestViewModel
import kotlinx.coroutines.flow.FlowCollector

class LiveMatchesObserver(
    private val viewModel: HomeNewestViewModel
) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        // A Success whose value is null changes nothing but is still republished; the list cast is
        // unchecked, so only a value that is not a List fails here.
        when (value) {
            is ApiResult.Success<*> ->
                (value.value as List<LiveStreamDataModel>?)?.let { models ->
                    viewModel.newestState.apply {
                        lives = models
                        loading = false
                    }
                }
            is ApiResult.Error -> viewModel.newestState.apply {
                errorMessage = value.message
                loading = false
            }
            is ApiResult.Loading -> viewModel.newestState.loading = true
        }
        viewModel.stateLiveData.value = viewModel.newestState
    }
}
