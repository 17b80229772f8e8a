package com.lanlador.cleansheet.ui.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResult
import app.repository.AdminRepository

class ChatAdminViewModel(val adminRepository: AdminRepository) :
    ViewModel() {

    /**
     * The LiveData is created on the first read of adminState.value.
     */
    val adminState = lazy {
        MutableLiveData<ApiResult<Any>>()
    }
}
