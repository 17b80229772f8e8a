/*
 * Exposes fixture API calls, each wrapped in callApi or in a flow that reports ApiResult states.
 */
package app.repository

import api.ApiResult
import api.callApi
import app.api.FixturesApi
import app.common.UserPrefs
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

class FixtureRepository(val apiService: FixturesApi, val globalRepository: GlobalRepository, val errorHandler: ErrorMapper, userPrefs: UserPrefs) {

    suspend fun getTodayMatches(
        leagueId: Int,
        pageIndex: Int = 1,
        pageSize: Int = 20,
    ) = callApi {
        apiService.getTodayMatches(
            leagueId, pageIndex, pageSize
        )
    }

    /**
     * Emission is handed to FixtureFetchCoroutine, which gets the flow collector and runs only
     * when the flow is collected.
     */
    fun getFixtures(date: String, page: Int, perPage: Int) =
        flow<ApiResult<List<Any>>> { FixtureFetchCoroutine(this@FixtureRepository, date, page, perPage).invoke(this) }
    /**
     * last() suspends until the callApi flow completes and returns only its final emission.
     */
    suspend fun getCupKnockout(season: Int, championshipId: Int) = callApi { getKnockoutFixtures(season, championshipId) }.last()
}
