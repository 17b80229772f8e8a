/*
 * Wraps wild-card API calls in callApi flows and reduces each flow to its last emitted result.
 * Ranking calls go straight to the API, while group matches combine a standings call and a match
 * call into one model.
 */
package app.repository

import api.callApi
import app.groupstage.GroupStageResponseModel
import app.model.wildcard.WildCardDataModel
import kotlinx.coroutines.flow.last
import app.api.WildCardApi
import app.common.UserPrefs

class WildCardRepository(
    val apiService: WildCardApi,
    globalRepository: GlobalRepository,
    callback: ErrorMapper,
    userPrefs: UserPrefs
) {

    suspend fun getWildCardRanking(groupId: Int, seasonId: Int, page: Int, limit: Int)
    = callApi { apiService.getWildCardLeaderboard(groupId, seasonId, page, limit) }

    /**
     * Passes the model's leagueId as groupId and season as seasonId, then suspends until the
     * flow's final value.
     */
    suspend fun getRanking(model: WildCardDataModel, page: Int, pageSize: Int) =
        getWildCardRanking(model.leagueId, model.season, page, pageSize).last()

    /** A group's standings and its matches, each as the last result of its call. */
    suspend fun getGroupMatches(group: String, model: WildCardDataModel) = GroupStageResponseModel(
        callApi { GroupStandingsContinuation(this, group, model.season, model.leagueId).invoke() }.last(),
        callApi { WildCardGroupMatchesContinuation(this, group, model.season, model.leagueId, 1, 50).invoke() }.last()
    )

}
