/*
 * Handles a successful reward result by storing its data on the fragment and then asking the
 * fragment to render it; a null response is ignored.
 */
package app.ui.wildcard

import api.ApiResponseModel
import api.ApiResult
import com.lanlador.cleansheet.ui.wild_card.rewards.WildCardRewardsFragment
import wildcard.reward.WildCardRewardsState

internal class RewardsResultObserver(private val fragment: WildCardRewardsFragment) :
    (ApiResult.Success<ApiResponseModel<WildCardRewardsState>?>) -> Unit {
    override fun invoke(resultModel: ApiResult.Success<ApiResponseModel<WildCardRewardsState>?>) {
        resultModel.value?.let { result ->
            fragment.rewardModel = result.data
            fragment.showRewardDetails()
        }
    }
}
