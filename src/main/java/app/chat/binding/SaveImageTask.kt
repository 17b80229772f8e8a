/*
 * Saves the message with its text and image file, reading sendResultState's current value anew for
 * each posted result.
 */
package app.chat.binding

import app.message.Message
import com.lanlador.cleansheet.ui.chat.SendImageViewModel
import java.io.File

suspend fun SendImageViewModel.saveImageTask(message: Message, text: String, imageFile: File) {
    repository.saveMessageWithFile(text, imageFile, message).collect {
        sendResultState.value.postValue(
            it)
    }
}
