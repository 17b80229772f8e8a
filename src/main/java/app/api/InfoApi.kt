/*
 * Fetches app info and the coin balance, which is decoded as a nullable LeaderboardEntry.
 */
package app.api

import app.appinfo.AppInfoResponse
import app.leaderboard.LeaderboardEntry
import retrofit2.http.GET

interface InfoApi {
    @GET("Info/getInfo")
    suspend fun getInfo(): AppInfoResponse

    @GET("Credit/Coin")
    suspend fun getCoinBalance(): LeaderboardEntry?
}
