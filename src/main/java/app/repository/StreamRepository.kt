package app.repository

import app.api.LiveStreamApi
import app.common.UserPrefs

/**
 * Exposes apiService and errorMapper to loaders such as SportEventLoader.
 */
class StreamRepository(
    val apiService: LiveStreamApi,
    val globalRepository: GlobalRepository,
    val errorMapper: h6.b_2,
    userPrefs: UserPrefs,
)
