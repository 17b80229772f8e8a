/*
 * Handles taps in PaymentResponseDialog, with one listener class serving two views picked by the
 * constructor's mode. Mode 0 closes the dialog; any other mode copies the dialog's tracking code
 * to the clipboard and shows a confirmation toast.
 */
package app.dialog

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import app.util2.showToast
import com.foothub.android.R

class DialogButtonListener(
    private val owner: PaymentResponseDialog,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                owner.dismiss()
            }

            else -> {
                val code: String = owner.trackingCode
                // The clipboard service comes from the owner's activity, because the listener
                // holds no context of its own.
                val manager =
                    owner.activity.getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("tracking Code", code)
                manager.setPrimaryClip(clipData)
                owner.activity.showToast(owner.activity.getString(R.string.trackingCodeWasCopied))
            }
        }
    }
}
