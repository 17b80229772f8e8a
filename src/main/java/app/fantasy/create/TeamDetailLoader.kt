/*
 * Loads a team's squad details and hands each ApiResult the flow emits, in order, to the view
 * model's saveResultLiveData.
 */
package app.fantasy.create

import api.ApiResult
import com.lanlador.cleansheet.ui.fantasy.create.FantasyCreateTeamViewModel
import kotlinx.coroutines.flow.FlowCollector

class TeamDetailLoader(
    private val viewModel: FantasyCreateTeamViewModel,
    private val teamId: Int
) {
    suspend fun load() {
        viewModel.repository.getTeamSquadDetails(teamId, true).collect(TeamDetailCollector(viewModel))
    }

    private class TeamDetailCollector(private val viewModel: FantasyCreateTeamViewModel) :
        FlowCollector<ApiResult<*>> {
        override suspend fun emit(value: ApiResult<*>) {
            // LiveData.value may only be set on the main thread, so load must be called from it.
            viewModel.saveResultLiveData.value = value
        }
    }
}
