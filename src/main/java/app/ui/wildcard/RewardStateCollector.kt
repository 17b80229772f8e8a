/*
 * Acts as the flow collector for reward requests, forwarding every ApiResult, whether success or
 * not, unchanged to the view model's uiState.
 */
package app.ui.wildcard

import api.ApiResponseModel
import api.ApiResult
import com.lanlador.cleansheet.ui.wild_card.rewards.WildCardRewardViewModel
import kotlinx.coroutines.flow.FlowCollector
import wildcard.reward.WildCardRewardsState

internal class RewardStateCollector(private val viewModel: WildCardRewardViewModel) :
    FlowCollector<ApiResult<ApiResponseModel<WildCardRewardsState>>> {
    override suspend fun emit(value: ApiResult<ApiResponseModel<WildCardRewardsState>>) {
        // postValue is used rather than setting the value directly, so emit may run off the main
        // thread.
        viewModel.uiState.postValue(value)
    }
}
