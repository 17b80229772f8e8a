package app.login.flow

import android.widget.TextView
import api.ApiResult
import com.foothub.android.R
import com.lanlador.cleansheet.ui.login.LoginFragment

/**
 * Once an OTP has been sent, switches the fragment to the entry step, shows the OTP input, and
 * starts the resend countdown.
 */
internal class OnOtpSentAction(
    private val fragment: LoginFragment
) : (ApiResult.Success<Any?>) -> Unit {

    override fun invoke(result: ApiResult.Success<Any?>) {
        // Step 2 is the OTP entry step
        fragment.otpStep = 2

        fragment.showOtpInput()

        // The timer writes into textResend and is kept on the fragment as resendTimer.
        fragment.resendTimer = ResendCountDownTimer(
            textView = fragment.findCachedViewById(R.id.textResend) as TextView, fragment
        ).apply { start() }

    }

}
