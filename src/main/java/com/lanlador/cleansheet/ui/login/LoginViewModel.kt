package com.lanlador.cleansheet.ui.login

import androidx.lifecycle.ViewModel
import app.repository.LoginRepository

class LoginViewModel(val repository: LoginRepository) :
    ViewModel() {
    /**
     * Created on first access; each model has its own instance.
     */
    val stateLiveData by lazy(StateLiveDataFactory)
    val resultLiveDataValue by lazy(ResultLiveDataFactory)

    /** The names the login/flow collectors write: token results (LoginObserver 0), OTP requests (LoginObserver 1). */
    val loginResult get() = resultLiveDataValue
    val otpResult get() = stateLiveData
}
