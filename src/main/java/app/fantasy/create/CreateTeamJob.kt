/*
 * Sends a create-team request through the repository, wrapped in callApi, and passes every
 * ApiResult the flow emits straight into the view model's colorListLiveData for the screen to
 * react to.
 */
package app.fantasy.create

import api.ApiResult
import api.callApi
import app.repository.createFantasyTeam
import com.lanlador.cleansheet.ui.fantasy.create.FantasyCreateTeamViewModel
import kotlinx.coroutines.flow.FlowCollector

object CreateTeamJob {


    suspend fun run(
        viewModel: FantasyCreateTeamViewModel,
        fantasyLeagueId: Int,
        teamName: String,
        teamId: Int,
        colorId: Int
    ) {
        // Collection suspends until the flow completes. LiveData.value is set directly, so this
        // must be called from a coroutine on the main thread.
        callApi { viewModel.repository.createFantasyTeam(
            fantasyLeagueId,
            teamName,
            teamId,
            colorId
        ) }.collect(
            CreateTeamCollector(viewModel)
        )
    }

    class CreateTeamCollector(private val viewModel: FantasyCreateTeamViewModel) : FlowCollector<ApiResult<*>>{
        override suspend fun emit(value: ApiResult<*>) {
            // Each emission replaces the previous value, so observers see loading, error or
            // success states in the order the flow produces them.
            viewModel.colorListLiveData.value = (value)
        }
    }
}
