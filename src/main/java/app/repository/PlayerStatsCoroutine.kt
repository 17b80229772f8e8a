/*
 * Emits Loading, then loads the app info and the player's stats. It labels the stats leagues with
 * faName from matching app-info leagues and emits Success. Any exception is mapped by the
 * repository's cache and emitted as Error.
 */
package app.repository

import kotlinx.coroutines.flow.FlowCollector
import api.ApiResult

class PlayerStatsCoroutine(
    private val repository: StatsRepository,
    private val playerId: Int,
    private val season: Int?
) {
    suspend fun invoke(collector: FlowCollector<ApiResult<*>>) {
        collector.emit(ApiResult.Loading<Any>())
        try {
            // getAppInfo catches its own failures and returns null. In that case the name copy is
            // skipped, but the stats still load.
            val appInfo = repository.globalRepository.getAppInfo()
            var resp = repository.apiService.getPlayerStats(playerId, season)

            // Copy league names from the app info onto the matching statistic leagues
           appInfo?.let { info ->
                info.sortedLeagues.forEach { league ->
                    resp?.statistics.orEmpty().forEach { statItem ->
                        val statsLeague = statItem.league
                        // A league matches on either leagueId or championshipId. A stats league
                        // with id 5 takes faName from an app league whose championshipId is 5. The
                        // last match in sortedLeagues wins.
                        statsLeague?.let { leagueObj ->
                            if (
                                league.leagueId == leagueObj.id
                                || league.championshipId == leagueObj.id
                            ) {
                                leagueObj.faName = league.faName
                            }
                        }
                    }
                }
            }

            resp.toString()
            collector.emit(ApiResult.Success(resp))
        } catch (e: Exception) {
            val error = repository.cache.map(e)
            error.toString()
            collector.emit(ApiResult.Error<Any>(error.message))
        }
    }
}
