/*
 * Compresses an image, attaches it to a chat message as a Parse file and saves the message. The
 * collector receives Loading, then Success(true) or Error with the exception's message.
 */
package app.repository

import api.ApiResult
import app.common.BitmapUtils
import app.message.Message
import com.parse.ParseFile
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

internal class SaveMessageWithFileCoroutine(
    private val filename:String,
    private val file: File,
    private val message: Message,
    private val callback: ChatRepository
){

    suspend fun FlowCollector<ApiResult<Boolean>>.invoke() {
       ( emit(ApiResult.Loading()))
        try {
            (BitmapUtils.compressImage(File(filename), file))
            val parseFile =(ParseFile(file))
            message.put(message.imageKey, parseFile)

            // An exception in compression, attaching or saving skips the remaining steps and emits
            // Error.
            message.save()
            emit(ApiResult.Success(true))
        } catch (e: Exception) {
            e.message
            emit(ApiResult.Error(e.message))
        }
    }

}
