package app.chat.binding

import api.ApiResult
import app.message.Message
import com.lanlador.cleansheet.ui.chat.ChatFragment

class ChatMembersLoadedHandler(
    private val fragment: ChatFragment
) : (ApiResult<*>) -> Unit {
    /**
     * Only a success result is expected, and any other type throws ClassCastException. A null list
     * leaves the fragment unchanged.
     */
    override fun invoke(result: ApiResult<*>) {
        val success = result as ApiResult.Success<*>
        val messageList = success.value as List<Message>?
        messageList?.let {
            fragment.messages = pl.m_2.s0(it)
            fragment.setupRecyclerView()
        }
    }
}
