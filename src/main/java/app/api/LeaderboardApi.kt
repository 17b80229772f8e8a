/*
 * Lists leaderboards filtered by the seasonal value and fetches one leaderboard's paged detail.
 */
package app.api

import app.leaderboard.LeaderboardDetailResponseModel
import fantasy.season.FantasyLeague
import retrofit2.http.GET
import retrofit2.http.Query

interface LeaderboardApi {
    @GET("Leaderboard/LeaderboardList")
    suspend fun getLeaderboardList(@Query("seasonal") seasonal: Int): api.ApiResponseModel<List<FantasyLeague>>

    /**
     * id is nullable, and a null query value is omitted, so only page and perPage are sent.
     */
    @GET("Leaderboard/LeaderboardDetail")
    suspend fun getLeaderboardDetail(@Query("id") id: Int?, @Query("page") page: Int, @Query("perPage") perPage: Int): LeaderboardDetailResponseModel
}
