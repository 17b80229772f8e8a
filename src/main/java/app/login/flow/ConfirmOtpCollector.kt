/*
 * Forwards each value the OTP confirmation flow emits to the view model's loginResult, with an
 * unchecked cast to ApiResult of UserTokenResponse.
 */
package app.login.flow

import api.ApiResult
import app.model.user.UserTokenResponse
import com.lanlador.cleansheet.ui.login.LoginViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class ConfirmOtpCollector(
    private val viewModel: LoginViewModel
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // postValue can be called from any thread; if several values arrive before the main thread
        // runs, observers may see only the latest.
        viewModel.loginResult.postValue(value as ApiResult<UserTokenResponse>)
    }

}
