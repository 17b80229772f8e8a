/*
 * Loads the colour choices for a league and team from the repository. Each ApiResult is forwarded
 * to the view model's playersLiveData as it arrives, while the caller's coroutine stays suspended
 * until the flow ends.
 */
package app.fantasy.create

import androidx.lifecycle.MutableLiveData
import api.ApiResult
import com.lanlador.cleansheet.ui.fantasy.create.FantasyCreateTeamViewModel
import kotlinx.coroutines.flow.FlowCollector

object FantasyColorsJob {

    suspend fun run(viewModel: FantasyCreateTeamViewModel, fantasyLeagueId: Int, teamId: Int) {
        // Unlike the create-team call, this flow is collected as the repository returns it, with
        // no callApi wrapper.
        viewModel.repository.getFantasyColors(fantasyLeagueId, teamId).collect(
            FantasyColorsCollector(viewModel)
        )
    }

    class FantasyColorsCollector(private val viewModel: FantasyCreateTeamViewModel) : FlowCollector<ApiResult<*>> {
        /**
         * The colours go to playersLiveData, where the create-team screen reads them.
         */
        override suspend fun emit(value: ApiResult<*>) {
            viewModel.playersLiveData.value = value
        }

    }
}
