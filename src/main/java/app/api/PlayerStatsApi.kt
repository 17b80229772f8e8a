/*
 * Fetches one player's stats. A null season is dropped from the query, leaving only playerId.
 */
package app.api

import player.PlayerDataModel
import retrofit2.http.GET
import retrofit2.http.Query

interface PlayerStatsApi {

    @GET("Player/PlayerStats")
    suspend fun getPlayerStats(
        @Query("playerId") playerId: Int,
        @Query("season") season: Int?
    ): PlayerDataModel?
}
