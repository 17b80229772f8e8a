/*
 * Forwards each emitted ApiResult to the view model's resultLiveData; assigning value must happen
 * on the main thread.
 */
package app.marathon.leaderboard

import api.ApiResult
import com.lanlador.cleansheet.ui.marathon.leaderboard.MarathonLeaderBoardViewModel
import kotlinx.coroutines.flow.FlowCollector

class RankingCollector (private  val viewModel: MarathonLeaderBoardViewModel) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        viewModel.resultLiveData.value = value
    }
}
