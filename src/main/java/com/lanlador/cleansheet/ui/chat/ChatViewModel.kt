package com.lanlador.cleansheet.ui.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.ChatRepository
import app.repository.LoginRepository

class ChatViewModel(
    val repository: ChatRepository,
    val loginRepository: LoginRepository
) :
    ViewModel() {

    /**
     * Each state is a Lazy, so its LiveData exists only after the first .value read.
     */
    val loadingState = lazy {
        MutableLiveData<Boolean>()
    }

    val banState = lazy {
        MutableLiveData<ApiResult<Any>>()
    }

    val errorState = lazy {
        MutableLiveData<ApiResult<Any>>()
    }

    val userInfoState = lazy {
        MutableLiveData<ApiResult<*>>()
    }

    /**
     * Every emission from the repository flow replaces userInfoState's value, so observers see
     * only the latest result.
     */
    fun isUserBan(userId: Int) {

        viewModelScope.launch(Dispatchers.IO) {
            loginRepository.isUserBan(userId)
                .collect {
                    userInfoState.value.setValue(it)
                }
        }
    }
}
