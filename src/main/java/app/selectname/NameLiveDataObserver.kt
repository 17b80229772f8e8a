package app.selectname

import androidx.lifecycle.Observer
import api.ApiResponseModel
import api.ApiResult
import api.handleResult
import com.lanlador.cleansheet.ui.select_name.SelectNameFragment
import model.UserModel

/**
 * The select-name screen's results: kind 0 the saved name and avatar, kind 1 the user, whose
 * name and avatar fill the form.
 */
class NameLiveDataObserver(private val fragment: SelectNameFragment, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (value as? ApiResult<ApiResponseModel<UserModel>>)?.let { fragment.handleResult(it, SelectNameSubmitAction(fragment)) }
            else -> ((value as? ApiResult.Success<*>)?.value as? UserModel)?.let { fragment.onUserChanged(it) }
        }
    }
}
