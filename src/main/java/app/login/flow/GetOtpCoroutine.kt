/*
 * Requests an OTP for phoneNumber through callApi and passes every emitted result to a
 * GetOtpCollector.
 */
package app.login.flow

import api.callApi
import app.repository.OtpRequestCall
import com.lanlador.cleansheet.ui.login.LoginViewModel

internal suspend fun getOtp(
    viewModel: LoginViewModel,
    phoneNumber: String
) {

    val result = callApi(
        { OtpRequestCall(viewModel.repository, phoneNumber)() }
    )

    result.collect(GetOtpCollector(viewModel))
}
