/*
 * Emits Loading, then fetches app info and getLiveStreams(matchId, 50), and keeps only entries
 * whose isLive is true. It then copies league names onto those entries and emits Success with the
 * filtered list. Any Exception thrown after Loading becomes a single Error carrying the
 * helper-mapped message.
 */
package app.repository

import api.ApiResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun HomeRepository.HomeLiveMatchesContinuation(collector: FlowCollector<ApiResult<*>>, matchId: Int) {
    collector.emit(ApiResult.Loading<Any>())
    try {
        val appInfo = globalRepository.getAppInfo()
        val liveStreams = streamApiService.getLiveStreams(matchId, 50)
        val matches = liveStreams.data.filter { it.isLive }
        // Without app info, the matches keep whatever faName they arrived with.
        if (appInfo != null) {
            // Copy each league's faName onto the live matches of that league
            for (appLeagueInfo in appInfo.sortedLeagues) {
                for (matchItem in matches) {
                    val leagueId = matchItem.fixture?.league?.id
                    // A match whose fixture or league is null is skipped.
                    if (leagueId != null && leagueId == appLeagueInfo.leagueOrChampionshipId) {
                        matchItem.fixture?.league?.faName = appLeagueInfo.faName
                    }
                }
            }
        }
        collector.emit(ApiResult.Success(matches))
    } catch (e2: Exception) {
        collector.emit(ApiResult.Error<Any>(this.helper.map(e2).message))
    }
}
