/*
 * Fetches a league's top scorers, top assists and standings. season, and for standings also team,
 * are nullable and left out of the query when null.
 */
package app.api

import app.standings.StandingDataModel
import player.PlayerDataModel
import retrofit2.http.GET
import retrofit2.http.Query

interface TopScorersApi {
    @GET("TopScorers/TopScorers")
    suspend fun getTopScorers(@Query("leagueId") leagueId: Int, @Query("season") season: Int?): api.ApiResponseModel<List<PlayerDataModel>>

    /**
     * Top assists decode as a bare list, while top scorers come wrapped in api.ApiResponseModel.
     */
    @GET("Player/topAssists")
    suspend fun getTopAssists(@Query("leagueId") leagueId: Int, @Query("season") season: Int?): List<PlayerDataModel>

    /**
     * The league id is sent under the query name league here, while the two player lists use
     * leagueId.
     */
    @GET("Standings/StandingsByLeagueId")
    suspend fun getStandings(@Query("league") leagueId: Int, @Query("team") teamId: Int?, @Query("season") season: Int?): api.ApiResponseModel<StandingDataModel>
}
