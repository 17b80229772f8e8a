/*
 * Loads wild-card rewards by wrapping the view model's repository, season and leagueId in a
 * WildCardRewardCall, passing its invoke to callApi, and collecting the returned flow.
 */
package app.ui.wildcard

import api.callApi
import app.model.wildcard.WildCardDataModel
import app.repository.WildCardRewardCall
import com.lanlador.cleansheet.ui.wild_card.rewards.WildCardRewardViewModel

internal suspend fun getRewards(viewModel: WildCardRewardViewModel, requestModel: WildCardDataModel) {
    // collect suspends until the flow completes, so getRewards returns only after every result has
    // reached RewardStateCollector.
    callApi(
        WildCardRewardCall(
            viewModel.repository,
            requestModel.season,
            requestModel.leagueId,
        )::invoke
    )
        .collect(RewardStateCollector(viewModel))
}
