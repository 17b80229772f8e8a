package api

import api.error.ApiError
import app.cleansheet.ui.BaseTabFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits Loading first, then exactly one Success or Error. Any Exception from block becomes an
 * Error carrying the message ApiError derives from it.
 */
inline fun <T> callApi(crossinline block: suspend () -> T) : Flow<ApiResult<T>> {
    return flow {
        emit(ApiResult.Loading())
        try {
            val result = block()
            result.toString()
            emit(ApiResult.Success(result))
        }catch(exception: Exception) {
            val apiError = ApiError().handle(exception)
            exception.toString()
            emit(ApiResult.Error(apiError.message))
        }
    }
}

/**
 * Loading shows the indicator; Error and Success both hide it before reacting.
 */
fun <T> BaseTabFragment.handleResult(it : ApiResult<T>, listener:(ApiResult.Success<T>)->Unit) {
    when(it){
        is ApiResult.Loading -> {
            adLoadShow()
        }
        is ApiResult.Error -> {
            adLoadHide()
            // Error is only built with a non-null String, so this !! cannot fail.
            showToast(it.message!!)
        }
        is ApiResult.Success ->{
            adLoadHide()
            listener(it)
        }
    }
}

/**
 * Same as handleResult, but the caller handles Error instead of a toast.
 */
fun <T> BaseTabFragment.handleResultWithError(it : ApiResult<T>, listener:(ApiResult.Success<T>)->Unit,errorListener: (ApiResult.Error<T>) -> Unit) {
    when(it){
        is ApiResult.Loading -> {
            adLoadShow()
        }
        is ApiResult.Error -> {
            adLoadHide()
            errorListener(it)
        }
        is ApiResult.Success ->{
            adLoadHide()
            listener(it)
        }
    }
}
