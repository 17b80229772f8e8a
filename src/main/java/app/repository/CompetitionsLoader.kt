/*
 * Emits Loading, then reads the current leagues from the app info, flags each league whose id is
 * among the stored favorite ids, and emits Success with them; any exception becomes Error carrying
 * the mapped message.
 */
package app.repository

import api.ApiResult
import kotlinx.coroutines.flow.FlowCollector

class CompetitionsLoader(
    private val repository: FavoriteCompetitionsRepository
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<*>>) {
        collector.emit(ApiResult.Loading<Any>())
        try {
            val appInfo = repository.globalRepository.getAppInfo()
            val leagues = appInfo?.currentLeagues
            val favoriteIds = repository.preferences.getFavoriteCompetitionIds()
            // With null app info or null leagues nothing is flagged and Success carries null.
            leagues?.forEach { league ->
                league.setFavorite(favoriteIds.contains(league.leagueOrChampionshipId))
            }
            collector.emit(
                ApiResult.Success(
                    leagues
                )
            )
        } catch (e: Exception) {
            val apiErrorStatus = repository.utils.map(e)
            collector.emit(ApiResult.Error<Any>(apiErrorStatus.message))
        }
    }
}
