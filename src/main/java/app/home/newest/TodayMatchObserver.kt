/*
 * Puts today's fixture list into the shared newestState as matches, records errors and the loading
 * flag, and pushes the state to stateLiveData after each result.
 */
package app.home.newest

import api.ApiResult
import app.fixture.FixtureDataModel
import com.lanlador.cleansheet.ui.home.newest.HomeNewestViewModel
import kotlinx.coroutines.flow.FlowCollector

class TodayMatchObserver(
    private val viewModel: HomeNewestViewModel
) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        when (value) {
            is ApiResult.Success<*> ->
                (value.value as List<FixtureDataModel>?)?.let { models ->
                    viewModel.newestState.apply {
                        matches = models
                        loading = false
                    }
                }
            is ApiResult.Error -> viewModel.newestState.apply {
                errorMessage = value.message
                loading = false
            }
            is ApiResult.Loading -> viewModel.newestState.loading = true
        }
        // The same state object is assigned each time, so observers read whatever every
        // home-section observer has written so far.
        viewModel.stateLiveData.value = viewModel.newestState
    }
}
