/*
 * Emits Loading, then runs a Parse query for the newest Message objects, newest first, keeps those
 * whose notShow flag is false and emits them as Success. Any exception is printed, logged and
 * emitted as an Error that carries its message.
 */
package app.repository

import api.ApiResult
import app.message.Message
import com.parse.ParseQuery
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Flow block that loads the latest chat messages, skipping hidden ones.
 */
class ChatMessagesContinuation(
    private val repository: ChatRepository,
    private val limitNumber: Int
) {

    suspend fun invoke(flow: FlowCollector<ApiResult<List<Message>>>) {
        flow.emit(ApiResult.Loading())
        try {
            val messagesQuery = ParseQuery.getQuery(Message::class.java)
            messagesQuery.orderByDescending("createdAt")
            // The limit applies before filtering, so fewer messages can come back: a limit of 20
            // with 3 hidden returns 17.
            messagesQuery.limit = limitNumber

            val messages = messagesQuery.find()
            val messagesFiltered = mutableListOf<Message>()
            messages.forEach {
                if (!(it.getBoolean("notShow"))) {
                    messagesFiltered.add(it)
                }
            }
            val messageList = messagesFiltered.toList()
            Timber.d("message =>>>$messageList")
            flow.emit(ApiResult.Success(messageList))

        } catch (e: Exception) {
            e.printStackTrace()
            Timber.d(e.message?.toString())
            flow.emit(ApiResult.Error(e.message))
        }
    }
}
