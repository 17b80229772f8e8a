/*
 * Holds the leaderboard API service and error mapper and exposes leaderboard queries: two wrap a
 * helper call in callApi, and the no-argument list builds a flow that hands this holder to a
 * helper.
 */
package app.repository

import api.ApiResult
import api.callApi
import app.api.LeaderboardApi
import app.common.UserPrefs
import fantasy.season.FantasyLeague
import kotlinx.coroutines.flow.flow

class RepositoryHolder(
    val apiService:  LeaderboardApi,
    globalRepository: GlobalRepository,
    val utils: ErrorMapper,
    userPrefs: UserPrefs
) {
    fun getLeaderboardList() = flow<ApiResult<List<FantasyLeague>>> { getLeaderboardList(this@RepositoryHolder) }
    fun getLeaderboardList(seasonal: Int) = callApi { getLeaderboardList(this, seasonal) }
    /**
     * The leaderboard id may be null; page and pageSize are forwarded unchanged.
     */
    fun getLeaderboardDetail(leaderboardId: Int?, page: Int, pageSize: Int) =
        callApi { getLeaderboardDetail(this, leaderboardId, page, pageSize) }
}
