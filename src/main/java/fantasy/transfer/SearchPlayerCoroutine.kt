/*
 * Runs a player search for the transfer screen: it wraps the repository's squad search in callApi,
 * collects the resulting flow and writes each emitted ApiResult into the view model's players
 * holder. The search parameters are fixed at construction, so each new search needs a new
 * instance.
 */
package fantasy.transfer

import api.ApiResponseModel
import api.ApiResult
import app.fantasy2.FantasyPlayer
import api.callApi
import com.lanlador.cleansheet.ui.fantasy.profile.squad.transfer.FantasyTransferViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SearchPlayerCoroutine(
    private val viewModel: FantasyTransferViewModel,
    private val positionId: Int,
    private val query: String,
    private val priceFrom: Int,
    private val filter: String,
    private val minValue: Int,
    private val maxValue: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flowResult = callApi {
            viewModel.repository.getSquadSearchPlayer(
                positionId,
                query,
                priceFrom,
                filter,
                minValue,
                maxValue
            )
        }
        flowResult.collect(collector(viewModel))
    }

    class collector(
        val viewModel: FantasyTransferViewModel
    ) : FlowCollector<ApiResult<ApiResponseModel<List<FantasyPlayer>>?>> {
        override suspend fun emit(value: ApiResult<ApiResponseModel<List<FantasyPlayer>>?>) {
            // Each emitted result replaces whatever players held before, so observers see only the
            // latest state of the search.
            viewModel.players.value = value
        }
    }
}
