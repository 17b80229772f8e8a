/*
 * Passes every vote-saving ApiResult, including Loading and Error, straight to votesLiveData
 * without touching newestState.
 */
package app.home.newest

import api.ApiResult
import com.lanlador.cleansheet.ui.home.newest.HomeNewestViewModel
import kotlinx.coroutines.flow.FlowCollector

class VoteObserver(
    private val viewModel: HomeNewestViewModel
) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        viewModel.votesLiveData.value = value
    }
}
