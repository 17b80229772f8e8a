package fantasy.transfer

import api.ApiResult
import com.lanlador.cleansheet.ui.fantasy.profile.squad.transfer.FantasyTransferViewModel
import kotlinx.coroutines.flow.FlowCollector

class LeaguePlayersCollector(private val viewModel: FantasyTransferViewModel) : FlowCollector<ApiResult<*>> {

    override suspend fun emit(value: ApiResult<*>) {
        // Each result replaces the previous value. Earlier emissions are not merged.
        viewModel.players.value = value
    }
}
