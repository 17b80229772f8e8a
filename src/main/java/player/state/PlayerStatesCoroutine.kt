/*
 * Loads a player's details for a match by wrapping one repository call in a single-value flow and
 * collecting it, so that the result is passed to the view model's playerState.
 */
package player.state

import api.ApiResult
import com.lanlador.cleansheet.ui.player.PlayerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class PlayerStatesCoroutine(
    private val viewModel: PlayerViewModel,
    private val matchId: Int,
    private val teamId: Int?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flowResult = flow { emit(viewModel.repository.getPlayerDetails(matchId, teamId)) }
        flowResult.collect(collector(viewModel))
    }

    class collector(
        private val viewModel: PlayerViewModel
    ) : FlowCollector<ApiResult<*>> {
        override suspend fun emit(value: ApiResult<*>) {
            // postValue hands the result over to the main thread, so this collector may run on any
            // thread.
            viewModel.playerState.value.postValue(value)
        }
    }
}
