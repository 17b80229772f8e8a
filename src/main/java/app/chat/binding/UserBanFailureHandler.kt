/*
 * Shows a failure toast; any value that is not ApiResult.Error makes the cast throw.
 */
package app.chat.binding

import api.ApiResult
import com.lanlador.cleansheet.ui.chat.ChatFragment

class UserBanFailureHandler(
   private val fragment: ChatFragment
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        value as ApiResult.Error<*>
      fragment.showToast("user ban failed")
    }
}
