/*
 * Holds the LiveData that carries the result of sending an image.
 */
package com.lanlador.cleansheet.ui.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResult
import app.repository.ChatRepository

class SendImageViewModel(val repository: ChatRepository) :
    ViewModel() {

    /**
     * This is a Lazy, not a delegate, so readers call .value.
     */
    val sendResultState = lazy {

        MutableLiveData<ApiResult<Boolean>>()
    }
}
