/*
 * Shows a success toast; any value that is not ApiResult.Success makes the cast throw.
 */
package app.chat.binding

import api.ApiResult
import com.lanlador.cleansheet.ui.chat.ChatFragment

class UserBanSuccessHandler(
    private val fragment: ChatFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        value as ApiResult.Success<*>

        fragment.showToast("user ban successful")
    }
}
