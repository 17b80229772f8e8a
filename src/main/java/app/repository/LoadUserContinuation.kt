/*
 * Loads the user as a cold Flow that emits Loading and then one result. A cached user is returned
 * alone unless forceRefresh is set. Otherwise the API user is stored and emitted.
 */
package app.repository

import api.ApiResult
import api.ApiResult.Error
import api.ApiResult.Loading
import api.ApiResult.Success
import app.common.UserTypeToken
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.UserModel

fun LoginRepository.loadUser(forceRefresh: Boolean): Flow<ApiResult<UserModel>> = flow {

    emit(Loading())

    // The cached user is the JSON stored under the USER key in shared preferences, parsed with
    // Gson.
    var data = storage.run {
        sharedPreferences.getString("USER", null)?.run {
            Gson().fromJson<UserModel?>(this, UserTypeToken().type)
        }
    }

    if (data != null && forceRefresh.not()) {
        emit(Success(data))
        return@flow
    }

    try {

        apiService.getUser().apply {
            data = this.data
            storage.setUser(data)
            toString()
            // If the response has no user, this line throws into the catch block. Because data is
            // already null there, Error is emitted.
            emit(Success(data!!))
        }

    } catch (ex: java.lang.Exception) {
        val error = errorHandler.map(ex)
        error.toString()
        // Fall back to the cached user when the refresh fails
        if (data != null) {
            emit(Success(data!!))
        } else {
            emit(Error(error.message))
        }
    }

}
