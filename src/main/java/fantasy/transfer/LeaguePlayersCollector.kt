/*
 * Writes each ApiResult from the league-players flow into the view model's players holder, each
 * one replacing the value before it, in the order the flow emits them.
 */
package fantasy.transfer

import api.ApiResponseModel
import api.ApiResult
import app.fantasy2.FantasyPlayer
import com.lanlador.cleansheet.ui.fantasy.profile.squad.transfer.FantasyTransferViewModel
import kotlinx.coroutines.flow.FlowCollector

class LeaguePlayersCollector(private val viewModel: FantasyTransferViewModel) : FlowCollector<ApiResult<ApiResponseModel<List<FantasyPlayer>>?>> {

    override suspend fun emit(value: ApiResult<ApiResponseModel<List<FantasyPlayer>>?>) {
        viewModel.players.value = value
    }
}
