/*
 * Lazy initialiser that creates LoginViewModel's empty MutableLiveData holding the token results
 * (resultLiveDataValue).
 */
package com.lanlador.cleansheet.ui.login

import androidx.lifecycle.MutableLiveData
import api.ApiResult
import app.model.user.UserTokenResponse

object ResultLiveDataFactory : () -> MutableLiveData<ApiResult<UserTokenResponse>> {
    override fun invoke(): MutableLiveData<ApiResult<UserTokenResponse>> = MutableLiveData()
}
