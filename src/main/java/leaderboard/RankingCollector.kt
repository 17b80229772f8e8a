/*
 * Pushes each leaderboard detail result emitted by the ranking flow into the view model's
 * itemsState, so the latest emission replaces the previous one.
 */
package leaderboard

import api.ApiResult
import app.leaderboard.LeaderboardDetailResponseModel
import com.lanlador.cleansheet.ui.leaderboard.details.LeaderBoardDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

class RankingCollector(private val viewModel: LeaderBoardDetailViewModel) : FlowCollector<ApiResult<LeaderboardDetailResponseModel?>> {
    override suspend fun emit(value: ApiResult<LeaderboardDetailResponseModel?>) {
        viewModel.itemsState.value = value
    }
}
