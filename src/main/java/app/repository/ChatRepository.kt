package app.repository

import api.ApiResult
import app.message.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File

/**
 * Chat messages live in Parse, so this repository takes no API service. Each member hands over to
 * its flow body.
 */
class ChatRepository {

    fun getChatMessages(limit: Int): Flow<ApiResult<List<Message>>> =
        flow { ChatMessagesContinuation(this@ChatRepository, limit).invoke(this) }

    fun saveMessage(message: Message): Flow<ApiResult<Boolean>> =
        flow { with(ChatSaveMessageCoroutine(message, this@ChatRepository)) { invoke() } }

    fun saveMessageWithFile(filename: String, file: File, message: Message): Flow<ApiResult<Boolean>> =
        flow { with(SaveMessageWithFileCoroutine(filename, file, message, this@ChatRepository)) { invoke() } }
}
