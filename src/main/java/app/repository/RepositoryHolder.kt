package app.repository

import app.api.LeaderboardApi
import app.common.UserPrefs
import app.util.Utils

/**
 * Only apiService and utils are kept as properties; globalRepository and userPrefs are plain
 * constructor parameters.
 */
class RepositoryHolder(
    val apiService:  LeaderboardApi,
    globalRepository: GlobalRepository,
    val utils: Utils,
    userPrefs: UserPrefs
)
