/*
 * Stores each emitted OTP request result in the view model's otpResult by direct assignment.
 */
package app.login.flow

import api.ApiResult
import com.lanlador.cleansheet.ui.login.LoginViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class GetOtpCollector(
    private val viewModel: LoginViewModel
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any ApiResult payload type is accepted, but a value that is not an ApiResult throws
        // ClassCastException.
        viewModel.otpResult.value = value as ApiResult<*>
    }

}
