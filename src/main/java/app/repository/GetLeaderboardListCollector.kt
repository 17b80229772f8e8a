/*
 * Emits Loading, then one Success that joins leaderboard pages 1 and 2, or one Error.
 */
package app.repository

import api.ApiResult
import fantasy.season.FantasyLeague
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<List<FantasyLeague>>>.getLeaderboardList(repository: RepositoryHolder) {
    emit(ApiResult.Loading())
    
    try {
        val resList1 = repository.apiService.getLeaderboardList(1)
        resList1.data.toString()

        val resList2 = repository.apiService.getLeaderboardList(2)
        resList2.data.toString()
        
        // Page 2 entries come before page 1, so page 1 [a] and page 2 [b] give [b, a]; null data
        // counts as empty.
        emit(ApiResult.Success(resList2.data.orEmpty() + resList1.data.orEmpty()))
        
    } catch (e: Exception) {
        val error = repository.utils.map(e)
        error.toString()
        emit(ApiResult.Error(error.message))
    }
}
