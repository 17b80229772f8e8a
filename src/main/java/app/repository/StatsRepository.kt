package app.repository

import app.api.PlayerStatsApi
import app.common.UserPrefs
import util.ErrorHandler

/**
 * Holds the stats API, the app-info source and the exception mapper.
 */
class StatsRepository(
    val apiService: PlayerStatsApi,
    val globalRepository: GlobalRepository,
    val cache: ErrorHandler,
    userPrefs: UserPrefs
)
