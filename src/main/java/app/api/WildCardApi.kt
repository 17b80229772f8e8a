/*
 * Reads wild-card competition data for a league and season: rules, rewards, a paged leaderboard,
 * the group list, and per-group standings and paged matches.
 */
package app.api

import app.fixture.FixtureDataModel
import app.groupstage.GroupListResponseModel
import app.model.wildcard2.WildCardRulesDataModel
import app.standings.StandingModel
import wildcard.WildCardRankingResponseModel
import wildcard.reward.WildCardRewardsState
import retrofit2.http.GET
import retrofit2.http.Query

interface WildCardApi {

    /**
     * season and leagueId are both required Ints here, unlike the nullable season in
     * TopScorersApi.
     */
    @GET("WildCard/Rules")
    suspend fun getWildCardRules(@Query("season") season: Int, @Query("leagueId") leagueId: Int): api.ApiResponseModel<WildCardRulesDataModel>

    @GET("WildCard/Rewards")
    suspend fun getWildCardRewards(@Query("season") season: Int, @Query("leagueId") leagueId: Int): api.ApiResponseModel<WildCardRewardsState>

    /**
     * The leaderboard decodes into its own WildCardRankingResponseModel rather than
     * api.ApiResponseModel.
     */
    @GET("WildCard/Leaderboard")
    suspend fun getWildCardLeaderboard(@Query("leagueId") leagueId: Int, @Query("season") season: Int, @Query("page") page: Int, @Query("perPage") perPage: Int): WildCardRankingResponseModel

    @GET("WildCard/GroupList")
    suspend fun getGroupList(@Query("leagueId") leagueId: Int, @Query("season") season: Int): GroupListResponseModel

    /**
     * group is a String sent as a query value. Query parameters appear in the URL in parameter
     * order, which differs between this call and getGroupMatches.
     */
    @GET("WildCard/GroupStandings")
    suspend fun getGroupStandings(@Query("group") group: String, @Query("season") season: Int, @Query("leagueId") leagueId: Int): api.ApiResponseModel<List<StandingModel>>

    @GET("WildCard/GroupMatches")
    suspend fun getGroupMatches(@Query("group") group: String, @Query("leagueId") leagueId: Int, @Query("season") season: Int, @Query("page") page: Int, @Query("perPage") perPage: Int): api.ApiResponseModel<List<FixtureDataModel>>

}
