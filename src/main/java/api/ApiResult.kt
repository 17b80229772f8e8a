/*
 * Three-state outcome of a request: Success carries a value, and Error carries a message that is
 * never null.
 */
package api

sealed class ApiResult<out T>(val value: T? = null, val message: String? = null) {
    class Loading<T> : ApiResult<T>()
    class Success<T>(value: T) : ApiResult<T>(value = value)
    class Error<T>(message: String?) : ApiResult<T>(message = message ?: "")
}
