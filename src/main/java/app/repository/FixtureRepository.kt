package app.repository

import api.callApi
import app.api.FixturesApi
import app.common.UserPrefs

class FixtureRepository(val apiService: FixturesApi, val globalRepository: GlobalRepository, val errorHandler: ErrorHandler, userPrefs: UserPrefs) {

    /**
     * Goes through callApi, whereas the extension functions call apiService directly.
     */
    suspend fun getTodayMatches(
        leagueId: Int,
        seasonId: Int,
        timeZoneOffset: Int,
    ) = callApi {
        apiService.getTodayMatches(
            leagueId, seasonId, timeZoneOffset
        )
    }
}
