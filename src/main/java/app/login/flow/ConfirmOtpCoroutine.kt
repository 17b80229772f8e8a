/*
 * Runs the OTP confirmation repository call through callApi and hands each emitted result to a
 * ConfirmOtpCollector.
 */
package app.login.flow

import api.callApi
import app.repository.ConfirmOtpContinuation
import com.lanlador.cleansheet.ui.login.LoginViewModel

internal suspend fun confirmOtp(
    viewModel: LoginViewModel,
    phoneNumber: String,
    otp: String,
    device: String
) {
    val result = callApi(
        { ConfirmOtpContinuation(viewModel.repository, phoneNumber, otp, device).invoke() }
    )

    // collect suspends until the flow completes, so confirmOtp returns only after every result has
    // been posted.
    result.collect(ConfirmOtpCollector(viewModel))
}
