/*
 * Returns player stats as a single ApiResult. It runs PlayerStatsCoroutine inside a flow and keeps
 * only the final emission, so the leading Loading state is dropped.
 */
package app.repository

import api.ApiResult
import app.api.PlayerStatsApi
import app.common.UserPrefs
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

class StatsRepository(
    val apiService: PlayerStatsApi,
    val globalRepository: GlobalRepository,
    val cache: ErrorMapper,
    userPrefs: UserPrefs
) {
    /** The player's stats as the last of PlayerStatsCoroutine's results: Success or Error. */
    suspend fun getPlayerDetails(playerId: Int, season: Int?): ApiResult<*> =
        flow { PlayerStatsCoroutine(this@StatsRepository, playerId, season).invoke(this) }.last()

    /**
     * Same as getPlayerDetails with season set to null.
     */
    suspend fun getPlayer(playerId: Int) = getPlayerDetails(playerId, null)
}
