/*
 * Saves one chat message inside a flow: the collector receives Loading, then Success(true) after
 * save returns, or Error carrying the exception's message.
 */
package app.repository

import api.ApiResult
import app.message.Message
import kotlinx.coroutines.flow.FlowCollector

internal class ChatSaveMessageCoroutine(
    private val message: Message,
    private val callback: ChatRepository
){

    suspend fun FlowCollector<ApiResult<Boolean>>.invoke() {
        emit(ApiResult.Loading())
        try {
            message.save()
            emit(ApiResult.Success(true))
        } catch (e: Exception) {
            e.message
            emit(ApiResult.Error(e.message))
        }
    }

}
