package loginflow

import androidx.lifecycle.Observer
import api.ApiResult
import api.handleResult
import app.login.flow.OnLoginSuccess
import app.login.flow.OnOtpSentAction
import com.lanlador.cleansheet.ui.login.LoginFragment

/**
 * The login screen's results: kind 0 the token (the code or Google confirmed), kind 1 the code
 * request. Loading shows the loader, an error its message.
 */
class LoginObserver(private val fragment: LoginFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val result = value as? ApiResult<Any?> ?: return
        when (kind) {
            0 -> fragment.handleResult(result, OnLoginSuccess(fragment))
            else -> fragment.handleResult(result, OnOtpSentAction(fragment))
        }
    }
}
