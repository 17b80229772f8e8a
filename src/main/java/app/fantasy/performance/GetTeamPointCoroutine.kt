/*
 * Runs TeamPointLoader for the given team through callApi and posts each ApiResult the resulting
 * flow emits into the view model's performanceState.
 */
package app.fantasy.performance

import api.ApiResult
import api.callApi
import app.repository.TeamPointLoader
import app.fantasy.FantasyPerformanceResponseModel
import com.lanlador.cleansheet.ui.fantasy.profile.performance.FantasyPerformanceViewModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FantasyPerformanceViewModel.getTeamPointCoroutine(
    teamId: Int
) {
    callApi { TeamPointLoader(repository, teamId)() }.collect(object : FlowCollector<ApiResult<FantasyPerformanceResponseModel>> {
        override suspend fun emit(value: ApiResult<FantasyPerformanceResponseModel>) {
            // postValue lets this run off the main thread; values posted in quick succession may
            // be merged, so observers see the latest.
            performanceState.postValue(value)
        }
    })
}
