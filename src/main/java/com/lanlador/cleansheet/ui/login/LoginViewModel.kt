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
}
