package com.lanlador.cleansheet.ui.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.ChatRepository
import app.repository.LoginRepository
import app.chat.binding.getMessagesTask
import app.chat.binding.saveMessageTask
import app.chat.binding.subscribeToMessageEvents
import app.message.Message
import com.lanlador.cleansheet.data.model.enums.EventEnum
import com.parse.livequery.ParseLiveQueryClient

class ChatViewModel(
    val repository: ChatRepository,
    val loginRepository: LoginRepository
) :
    ViewModel() {

    /**
     * Each state's LiveData is created on first access.
     */
    val loadingState by lazy {
        MutableLiveData<Boolean>()
    }

    val banState by lazy {
        MutableLiveData<ApiResult<Any>>()
    }

    val errorState by lazy {
        MutableLiveData<ApiResult<Any>>()
    }

    val userInfoState by lazy {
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
                    userInfoState.postValue(it)
                }
        }
    }

    /** Live create, update and delete events of chat messages, as (event, message). */
    val messageEvent by lazy { MutableLiveData<Pair<EventEnum, Message>>() }

    /** True asks the chat screen to open the attach picker; the screen sets it back to false. */
    val openAttach by lazy { MutableLiveData<Boolean>() }

    fun subscribeToChanges(client: ParseLiveQueryClient) = subscribeToMessageEvents(client)

    suspend fun getMessages(limit: Int) = getMessagesTask(limit)

    suspend fun saveMessage(message: Message) = saveMessageTask(message)
}
