package app.repository

import kotlinx.coroutines.flow.FlowCollector
import api.ApiResult

class PlayerStatsCoroutine(
    private val repository: StatsRepository,
    private val seasonId: Int,
    private val teamId: Int?
) {
    /**
     * Emits Loading first, then exactly one Success or Error; any exception from either fetch or
     * the name copying becomes Error carrying the handler's message.
     */
    suspend fun invoke(collector: FlowCollector<ApiResult<*>>) {
        collector.emit(ApiResult.Loading())
        try {
            // A null app info only skips the name copying below; the stats are still emitted.
            val appInfo = repository.globalRepository.getAppInfo()
            var resp = repository.apiService.getPlayerStats(seasonId, teamId)

            // Copy league names from the app info onto the matching statistic leagues
           appInfo?.let { info ->
                info.getSortedLeagues().forEach { league ->
                    resp.getStatistics().forEach { statItem ->
                        val statsLeague = statItem.getLeague()
                        // A league matches by league id or championship id; if several match, the
                        // last in sorted order sets the name.
                        statsLeague?.let { leagueObj ->
                            if (
                                league.getLeagueId() == leagueObj.getId()
                                || league.getChampionshipId() == leagueObj.getId()
                            ) {
                                leagueObj.setFaName(league.getFaName())
                            }
                        }
                    }
                }
            }

            resp.toString()
            collector.emit(ApiResult.Success(resp))
        } catch (e: Exception) {
            val error = repository.cache.handle(e)
            error.toString()
            collector.emit(ApiResult.Error(error.message))
        }
    }
}
