/*
 * Wraps a suspending call in a cold flow that emits Loading first, then Success with the call's
 * value, or Error if it throws an Exception.
 */
package api

import app.repository.ErrorMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

inline fun <T> callApi(crossinline block: suspend () -> T) : Flow<ApiResult<T>> {
    return flow {
        emit(ApiResult.Loading())
        try {
            val result = block()
            result.toString()
            emit(ApiResult.Success(result))
        }catch(exception: Exception) {
            // ErrorMapper gives HTTP failures their error body as the message, and fixed texts for
            // timeouts and lost connections.
            val apiError = ErrorMapper().map(exception)
            exception.toString()
            emit(ApiResult.Error(apiError.message))
        }
    }
}
