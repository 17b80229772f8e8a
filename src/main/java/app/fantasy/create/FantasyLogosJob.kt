/*
 * Loads the logo choices for a league and team from the repository and forwards each ApiResult to
 * teamListLiveData. The caller stays suspended until the flow completes.
 */
package app.fantasy.create

import androidx.lifecycle.MutableLiveData
import api.ApiResult
import com.lanlador.cleansheet.ui.fantasy.create.FantasyCreateTeamViewModel
import kotlinx.coroutines.flow.FlowCollector

object FantasyLogosJob {

    suspend fun run(viewModel: FantasyCreateTeamViewModel, fantasyLeagueId: Int, teamId: Int) {
        // Collection must run on the main thread because the collector assigns LiveData.value
        // directly.
        viewModel.repository.getFantasyLogos(fantasyLeagueId, teamId).collect(
            FantasyLogosCollector(viewModel)
        )
    }

    class FantasyLogosCollector(private val viewModel: FantasyCreateTeamViewModel) : FlowCollector<ApiResult<*>> {
        /**
         * The logos go to teamListLiveData, where the create-team screen reads them.
         */
        override suspend fun emit(value: ApiResult<*>) {
            viewModel.teamListLiveData.value = value
        }

    }
}
