package app.dispatch2

import android.widget.TextView
import com.foothub.android.R
import com.lanlador.cleansheet.ui.login.LoginFragment

/**
 * Puts the resend label back once the countdown has run out, so the code can be asked for again.
 */
class ResendResetTask(private val textView: TextView, private val fragment: LoginFragment) : Runnable {
    override fun run() {
        textView.text = fragment.getString(R.string.resend)
    }
}
