package app.repository

import app.api.LiveStreamApi
import app.api.MediaApi
import app.api.QuizApi
import app.common.UserPrefs

/**
 * Only the APIs, globalRepository and helper are kept. userPrefs is not stored.
 */
class HomeRepository(
    val apiService: QuizApi,
    val streamApiService: LiveStreamApi,
    val blogApiService: MediaApi,
    val globalRepository: GlobalRepository,
    val helper: Helper, userPrefs: UserPrefs) {
}
