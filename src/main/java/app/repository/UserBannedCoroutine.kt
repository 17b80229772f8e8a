/*
 * Wraps the isUserBanned call for one user in a flow that emits Loading, then either Success with
 * the response or Error with the mapped exception's message.
 */
package app.repository

import api.ApiResult
import app.message.UserBanResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun userBannedFlow(
    repository: LoginRepository,
    userId: Int
): Flow<ApiResult<UserBanResponse>> = flow {
    emit(ApiResult.Loading())
    try {
        val response = repository.apiService.isUserBanned(userId)
        emit(ApiResult.Success(response))
    } catch (e: Exception) {
        emit(ApiResult.Error(repository.errorHandler.map(e).message))
    }

}
