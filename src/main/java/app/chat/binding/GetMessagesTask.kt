/*
 * Collects the chat's message flow, posting each emitted value to banState.
 */
package app.chat.binding

import com.lanlador.cleansheet.ui.chat.ChatViewModel

suspend fun ChatViewModel.getMessagesTask(chatId: Int) {
    repository.getChatMessages(chatId).collect {
        banState.postValue(
            it)
    }
}
