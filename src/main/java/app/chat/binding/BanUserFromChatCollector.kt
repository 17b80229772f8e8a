/*
 * Pushes each ban result from the collected flow straight into the view model's adminState,
 * replacing the previous value.
 */
package app.chat.binding

import api.ApiResult
import com.lanlador.cleansheet.ui.chat.ChatAdminViewModel
import kotlinx.coroutines.flow.FlowCollector

class BanUserFromChatCollector(
    private val viewModel: ChatAdminViewModel
): FlowCollector<ApiResult<Any>> {

    override suspend fun emit(value: ApiResult<Any>) {

        viewModel.adminState.value = value
    }
}
