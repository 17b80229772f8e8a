/*
 * Emits Loading, then fetches app info and live streams for streamId and limit. It reorders
 * response.data by sortOrder in place, attaches league info to each match, and emits Success with
 * the whole response. Any Exception becomes one Error carrying the errorMapper message.
 */
package app.repository

import api.ApiResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun StreamRepository.StreamLiveContinuation(collector: FlowCollector<ApiResult<*>>, streamId: Int, limit: Int) {
    collector.emit(ApiResult.Loading<Any>())
    try {
        val appInfo = this@StreamLiveContinuation.globalRepository.getAppInfo()
        val response = this@StreamLiveContinuation.apiService.getLiveStreams(streamId, limit)
        response.data = response.data.sortedBy { it.sortOrder }
        // Attach the app's league info matching either the league or the championship id
        for (match in response.data) {
            val leagueId = match.fixture?.league?.id
            if (leagueId != null) {
                // This is null when appInfo is null or no league matches. The first match in
                // sortedLeagues wins.
                match.leagueInfo = appInfo?.sortedLeagues?.firstOrNull {
                    it.leagueId == leagueId || it.championshipId == leagueId
                }
            }
        }
        collector.emit(ApiResult.Success(response))
    } catch (e2: Exception) {
        collector.emit(ApiResult.Error<Any>(this.errorMapper.map(e2).message))
    }
}
