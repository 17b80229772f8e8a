package com.lanlador.cleansheet.ui.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResult
import app.repository.AdminRepository
import app.chat.binding.banUserFromChat

class ChatAdminViewModel(val adminRepository: AdminRepository) :
    ViewModel() {

    /**
     * The LiveData is created on the first access of adminState.
     */
    val adminState by lazy {
        MutableLiveData<ApiResult<Any>>()
    }

    /** Bans the message's author from chat; the result goes to adminState. */
    suspend fun banAdmin(userId: Int, reason: String?) = banUserFromChat(this, userId, reason.orEmpty())
}
