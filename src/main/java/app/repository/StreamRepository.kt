/*
 * Wraps loaders in flows and takes their last emission, so callers get the final Success or Error
 * rather than the initial Loading; live matches are also exposed as the flow itself.
 */
package app.repository

import api.ApiResponseModel
import api.ApiResult
import app.api.LiveStreamApi
import app.common.UserPrefs
import app.livestream.LiveStreamDataModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

class StreamRepository(
    val apiService: LiveStreamApi,
    val globalRepository: GlobalRepository,
    val errorMapper: ErrorMapper,
    userPrefs: UserPrefs,
) {
    @Suppress("UNCHECKED_CAST")
    fun streamLiveMatches(page: Int, perPage: Int) = flow<ApiResult<ApiResponseModel<List<LiveStreamDataModel>>>> {
        // Casts the typed collector to the wildcard type the continuation takes.
        StreamLiveContinuation(this as FlowCollector<ApiResult<*>>, page, perPage)
    }
    suspend fun getLiveStreams(page: Int = 1, perPage: Int = 50) = streamLiveMatches(page, perPage).last()
    suspend fun getHighlights(page: Int = 1, perPage: Int = 50) =
        flow<ApiResult<*>> { HighlightCoroutine(this@StreamRepository, page, perPage).invoke(this) }.last()
    /**
     * The page and perPage values are passed to the loader as its offset and count.
     */
    suspend fun getTorteZa(page: Int = 1, perPage: Int = 50) =
        flow<ApiResult<*>> { SportEventLoader(this@StreamRepository, page, perPage)(this) }.last()
}
