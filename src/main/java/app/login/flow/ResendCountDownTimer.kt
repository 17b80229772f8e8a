/*
 * Drives the resend countdown text. Each tick rewrites the text view, and at the end the timer
 * hands a ResendResetTask to the activity's UI thread.
 */
package app.login.flow

import android.os.CountDownTimer
import android.widget.TextView
import app.dispatch2.ResendResetTask
import com.lanlador.cleansheet.ui.login.LoginFragment

/**
 * Counts down the 60 second resend delay, showing the remaining time as mm:ss.
 **/

internal class ResendCountDownTimer(
    private val textView: TextView,
    private val fragment: LoginFragment
) : CountDownTimer(
    /* millisInFuture = */ 1000L * 60L,
    /* countDownInterval = */ 1000L
) {
    override fun onTick(millisUntilFinished: Long) {
        try {
            // Integer division floors the time, so 59,400 ms becomes 59 seconds and is shown as
            // 00:59.
            val seconds: Long = millisUntilFinished / 1000
            textView.text = String.format(
                "%02d:%02d",
                seconds / 60,
                seconds % 60
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFinish() {
        try {
            val task = ResendResetTask(textView, fragment)
            // requireActivity throws if the fragment is detached, and the empty catch drops that
            // case silently.
            fragment.requireActivity().runOnUiThread(task)
        } catch (e: Exception) {
        }
    }

}
