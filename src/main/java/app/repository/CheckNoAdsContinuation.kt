/*
 * Emits one value per run: the server's no-ads flag for language "fa", which may be null. On any
 * failure the error is mapped, logged and replaced by false.
 */
package app.repository

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class CheckNoAdsContinuation(
    private val repository: ShopRepository
) {
    suspend fun invoke(flow: FlowCollector<Boolean?>) {
        try {
            val value = repository.apiService.hasNoAds("fa")
            Timber.d("value =>>> $value")
            flow.emit(value.noAds)
        } catch (e: Exception) {
            val error = repository.errorHandler.map(e)
            Timber.d(error.toString())
            flow.emit(false)
        }
    }
}
