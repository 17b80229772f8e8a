package app.login.flow

import api.callApi
import app.repository.ConfirmOtpContinuation
import com.lanlador.cleansheet.ui.login.LoginViewModel

internal suspend fun confirmOtp(
    viewModel: LoginViewModel,
    countryCode: String,
    phoneNumber: String,
    otp: String
) {
    val result = callApi(
        { ConfirmOtpContinuation(viewModel.repository, countryCode, phoneNumber, otp).invoke() }
    )

    // Suspends until the flow completes, passing every emission to ConfirmOtpCollector.
    result.collect(ConfirmOtpCollector(viewModel))
}
