package app.fantasy.create

import androidx.lifecycle.MutableLiveData
import api.ApiResult
import com.lanlador.cleansheet.ui.fantasy.create.FantasyCreateTeamViewModel
import kotlinx.coroutines.flow.FlowCollector

object FantasyColorsJob {

    /**
     * Suspends until the getFantasyColors flow completes.
     */
    suspend fun run(viewModel: FantasyCreateTeamViewModel, fantasyLeagueId: Int, teamId: Int) {
        viewModel.repository.getFantasyColors(fantasyLeagueId, teamId).collect(
            FantasyColorsCollector(viewModel)
        )
    }

    class FantasyColorsCollector(private val viewModel: FantasyCreateTeamViewModel) : FlowCollector<ApiResult<*>> {
        /**
         * teamListLiveData's value is cast to MutableLiveData; if null or another type, this
         * throws and nothing is stored.
         */
        override suspend fun emit(value: ApiResult<*>) {
            (viewModel.teamListLiveData.value as MutableLiveData<ApiResult<*>?>).value = value
        }

    }
}
