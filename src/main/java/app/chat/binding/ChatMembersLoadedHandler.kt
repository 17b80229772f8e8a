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
            // The query gives the newest first; the list shows the newest last.
            fragment.messages = it.reversed().toMutableList()
            fragment.setupRecyclerView()
        }
    }
}
