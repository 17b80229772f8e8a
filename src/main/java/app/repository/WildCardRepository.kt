package app.repository

import api.callApi
import app.api.WildCardApi
import app.common.UserPrefs

internal class WildCardRepository(
    private val apiService: WildCardApi,
    globalRepository: GlobalRepository,
    callback: ErrorHandlerCallBack,
    userPrefs: UserPrefs
) {

    /**
     * Paging arguments reach the leaderboard endpoint unchanged, and callApi wraps the result.
     */
    suspend fun getWildCardRanking(groupId: Int, seasonId: Int, page: Int, limit: Int)
    = callApi { apiService.getWildCardLeaderboard(groupId, seasonId, page, limit) }

}
