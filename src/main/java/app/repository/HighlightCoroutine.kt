/*
 * Emits Loading, then loads one page of highlights and keeps only those with a fixture. It sorts
 * them by descending order and emits Success with the same response object. Any exception is
 * mapped by the repository's errorMapper and emitted as Error with its message.
 */
package app.repository

import app.highlights.HighlightsDataModel
import kotlinx.coroutines.flow.FlowCollector
import api.ApiResult

class HighlightCoroutine(
    private val repository: StreamRepository,
    private val page: Int,
    private val pageSize: Int
) {
    suspend fun invoke(collector: FlowCollector<ApiResult<*>>) {
        collector.emit(ApiResult.Loading<Any>())
        try {
            var resp = repository.apiService.getHighlights(page, pageSize)
            val result = ArrayList<HighlightsDataModel>()

            resp.data.forEach { highlight ->
                if (highlight.fixture != null) {
                    result.add(highlight)
                }
            }

            // Overwrites the response's data in place. For example, orders 1, 3, 2 become 3, 2, 1.
            resp.data = result.sortedWith(HighlightComparator())

            resp.toString()
            collector.emit(ApiResult.Success(resp))
        } catch (e: Exception) {
            val error = repository.errorMapper.map(e)
            error.toString()
            collector.emit(ApiResult.Error<Any>(error.message))
        }
    }

    // Orders highlights by descending order value
    private class HighlightComparator : Comparator<HighlightsDataModel> {
        override fun compare(o1: HighlightsDataModel, o2: HighlightsDataModel): Int {
            return compareValues(o2.order, o1.order)
        }
    }
}
