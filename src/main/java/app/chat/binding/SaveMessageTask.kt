/*
 * Saves the message, posting each emitted result to errorState until the flow completes.
 */
package app.chat.binding

import app.message.Message
import com.lanlador.cleansheet.ui.chat.ChatViewModel

suspend fun ChatViewModel.saveMessageTask(message: Message) {
    repository.saveMessage(message).collect {
        errorState.postValue(
            it)
    }
}
