/*
 * Calls the logout endpoint, clears stored preferences, reconfigures Google sign-in and emits the
 * server's response. Failures are mapped to an Error.
 */
package app.repository

import api.ApiResult
import app.common.GoogleSignInHelper
import app.response.MessageResponseModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<MessageResponseModel>>.logoutUser(repository: LoginRepository) {
    emit(ApiResult.Loading())
    try {
        val resp = repository.apiService.logout()
        // Storage is cleared only after the logout call returns, so a failed call leaves stored
        // data untouched.
        repository.storage.editor.clear()
        repository.storage.editor.apply()
        GoogleSignInHelper.configureSignIn(repository.context)
        emit(ApiResult.Success(resp))
    } catch (err: Exception) {
        val eh = repository.errorHandler.map(err)
        emit(ApiResult.Error(eh.message))
    }
}
