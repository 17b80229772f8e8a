/*
 * Fetches sport events by offset and count, sorts them by order value descending, stamps each with
 * its index in that order, and emits Success after Loading, or Error with the mapped message on
 * failure.
 */
package app.repository

import api.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import torteza.SportEventData

class SportEventLoader(
    private val repository: StreamRepository,
    private val offset: Int,
    private val count: Int
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<*>>) {
        collector.emit(ApiResult.Loading<Any>())
        try {
            val response = repository.apiService.getTorteZa(offset, count)
            response.data = response.data.sortedWith(EventComparator())
            // For order values 5, 9 and 2 the sorted list is 9, 5, 2, giving pos 0, 1 and 2.
            response.data.forEachIndexed { index, sportEventData ->
                sportEventData.pos = index
            }
            collector.emit(ApiResult.Success(response))
        } catch (e: Exception) {
            val apiErrorStatus = repository.errorMapper.map(e)
            collector.emit(ApiResult.Error<Any>(apiErrorStatus.message))
        }
    }

    // Orders events by their order value, highest first.
    internal class EventComparator: Comparator<SportEventData> {
        override fun compare(p0: SportEventData, p1: SportEventData): Int {
            return compareValues(p1.order, p0.order)
        }

    }
}
