/*
 * Asks the admin repository to ban a user from a room and collects every emitted result into the
 * view model.
 */
package app.chat.binding

import api.callApi
import com.lanlador.cleansheet.ui.chat.ChatAdminViewModel

suspend fun banUserFromChat(
    viewModel: ChatAdminViewModel,
    roomId: Int,
    userId: String
) {

    viewModel.adminRepository.banUser(
            roomId,
            userId,
        ).collect(BanUserFromChatCollector(viewModel))
}
