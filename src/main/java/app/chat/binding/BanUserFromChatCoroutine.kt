package app.chat.binding

import api.callApi
import app.repository.BanUserFromChatContinuation
import com.lanlador.cleansheet.ui.chat.ChatAdminViewModel

suspend fun banUserFromChat(
    viewModel: ChatAdminViewModel,
    roomId: Int,
    userId: String
) {

    // Suspends until the flow completes. Every result goes to the collector.
    callApi(
        BanUserFromChatContinuation(
            viewModel.repository,
            roomId,
            userId,
            null
        )).collect(BanUserFromChatCollector(viewModel))
}
