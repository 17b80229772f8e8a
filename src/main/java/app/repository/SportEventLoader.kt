package app.repository

import api.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import torteza.SportEventData

class SportEventLoader(
    private val repository: StreamRepository,
    private val offset: Int,
    private val count: Int
) {
    /**
     * Emits Loading first, then exactly one Success or Error; any exception from the request or
     * the sort becomes an Error.
     */
    suspend operator fun invoke(collector: FlowCollector<ApiResult<*>>) {
        collector.emit(ApiResult.Loading())
        try {
            val response = repository.apiService.getTorteZa(offset, count)
            pl.m_2.l0(response.data, EventComparator()).let { response.setData(it) }
            // Positions are assigned after sorting, so each index, starting at 0, matches the
            // event's sorted place.
            response.data.forEachIndexed { index, sportEventData ->
                sportEventData.setPos(index)
            }
            collector.emit(ApiResult.Success(response))
        } catch (e: Exception) {
            val apiErrorStatus = repository.errorMapper.j(e)
            collector.emit(ApiResult.Error(apiErrorStatus.message))
        }
    }

    // Orders events by their order value, highest first.
    internal class EventComparator: Comparator<SportEventData> {
        override fun compare(p0: SportEventData, p1: SportEventData): Int {
            return i.c_2.b(p1.order, p0.order)
        }

    }
}
