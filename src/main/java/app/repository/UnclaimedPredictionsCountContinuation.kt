/*
 * Streams the number of unclaimed predictions: Loading, then Success with meta.total, or Error
 * with the mapped message. It requests only page 1 of size 1, and a missing meta gives 0.
 */
package app.repository

import api.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun app.repository.PredictionRepository.getUnclaimedPredictionsCount(): Flow<ApiResult<Int>> = flow {
    emit(ApiResult.Loading())
    try {
        val d = apiService.getUnclaimedPredictions(1,1)
        emit(ApiResult.Success(d.meta?.total ?: 0))
    } catch (e: Exception) {
        val error = helper.map(e)
        emit(ApiResult.Error(error.message))
    }
}
