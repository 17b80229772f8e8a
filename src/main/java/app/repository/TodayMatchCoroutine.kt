/*
 * Emits Loading, fetches the latest important fixtures, copies each cached league's faName onto
 * fixtures whose league id matches, then emits Success with the list. Any exception inside the try
 * is mapped by the error mapper and emitted as Error with its message.
 */
package app.repository

import api.ApiResult
import app.fixture.FixtureDataModel
import kotlinx.coroutines.flow.FlowCollector

class TodayMatchCoroutine(
    private val repository: HomeRepository,
) {

    suspend fun fetch(emitter: FlowCollector<ApiResult<List<FixtureDataModel>?>>) {

        emitter.emit(ApiResult.Loading())
        try {
            val cache = repository.globalRepository.getAppInfo()
            val response = repository.apiService.getLatestImportant()
            // Checks every fixture for each cached league, so the work grows with leagues times
            // fixtures; a null cache or league list skips renaming entirely.
            cache?.sortedLeagues?.forEach { cachedLeague ->
                response.data.forEach {
                    if (it.league?.id == cachedLeague.leagueOrChampionshipId) {
                        it.league?.faName = cachedLeague.faName
                    }
                }
            }
            // string form is computed but not used
            response.toString()
            emitter.emit(ApiResult.Success((response.data)))
        } catch (e: Exception) {
            val apiError = repository.helper.map(e)
            // string form is computed but not used
            apiError.toString()
            emitter.emit(ApiResult.Error(apiError.message))
        }
    }
}
