package app.login.flow

import com.foothub.android.R
import com.lanlador.cleansheet.ui.login.LoginFragment
import com.lanlador.cleansheet.util.view.otp.OtpView

/**
 * Fills a received OTP into the OTP view, moves the cursor to its end, and starts verification.
 */
internal class OnOtpEnteredAction(
    private val fragment: LoginFragment
) : (String) -> Unit {

    override fun invoke(otp: String) {
        // Step 2 is set by OnOtpSentAction, so an OTP that arrives before a code was sent is
        // ignored.
        if (fragment.otpStep == 2) {
            (fragment.findCachedViewById(R.id.otpView) as OtpView).setText(otp)

            (fragment.findCachedViewById(R.id.otpView) as OtpView).setSelection(
                (fragment.findCachedViewById(R.id.otpView) as OtpView).text!!.length
            )

            fragment.verifyOtp()
        }
    }

}
