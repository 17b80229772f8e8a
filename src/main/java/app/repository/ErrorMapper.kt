package app.repository

import api.error.ApiError
import api.error.ApiError.ErrorStatus
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Turns what a call threw into an ApiError. An HTTP error keeps its body as the message, which
 * ApiError reads as the API's MessageResponseModel; the status says what went wrong.
 */
class ErrorMapper {
    fun map(e: Exception): ApiError = when (e) {
        is HttpException -> {
            val body = e.response()?.errorBody()?.string()
            val status = when (e.code()) {
                401 -> ErrorStatus.UNAUTHORIZED
                422 -> ErrorStatus.INVALID_IMPUTE
                423 -> ErrorStatus.LOCKED
                429 -> ErrorStatus.TOO_MANY_ATTEMPTS
                else -> if (body.isNullOrEmpty()) ErrorStatus.EMPTY_RESPONSE else ErrorStatus.BAD_RESPONSE
            }
            ApiError(if (body.isNullOrEmpty()) e.message() else body, e.code(), status)
        }
        is SocketTimeoutException -> ApiError(TIMEOUT_MESSAGE, ErrorStatus.TIMEOUT)
        is IOException -> ApiError(NO_CONNECTION_MESSAGE, ErrorStatus.NO_CONNECTION)
        is CancellationException -> ApiError(e.message, ErrorStatus.CANCELED)
        else -> ApiError(e.message ?: e.toString(), ErrorStatus.NOT_DEFINED)
    }

    companion object {
        const val TIMEOUT_MESSAGE = "The server took too long to answer"
        const val NO_CONNECTION_MESSAGE = "No connection to the server"
    }
}
