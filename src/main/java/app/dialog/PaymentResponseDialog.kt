/*
 * Reports a payment result: the title and colors follow success, and the dialog also shows the
 * given message and tracking code. Back presses and outside taps can't close it, so the confirm
 * button, handled by DialogButtonListener in mode 0, is the way out. Tapping the tracking code
 * uses mode 1 to copy it to the clipboard.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.foothub.android.R
import com.google.android.material.button.MaterialButton

class PaymentResponseDialog(
    val activity: Activity,
    val message:String,
    val trackingCode:String,
    val success:Boolean
) : Dialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_payment_response)

        window?.let {
            it.setBackgroundDrawableResource(R.color.transparent) // Makes the dialog background transparent
        }

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Success gets a green title and message with the paymentSuccess text; failure gets red
        // ones with paymentFailed.
        if(success){
            findViewById<TextView>(R.id.textTitle).text = activity.getString(R.string.paymentSuccess)
            findViewById<TextView>(R.id.textTitle).setTextColor(ContextCompat.getColor(activity,R.color.colorGreenLightV2))
            findViewById<TextView>(R.id.textMessage).setTextColor(ContextCompat.getColor(activity,R.color.colorGreenLightV2))
        }else{
            findViewById<TextView>(R.id.textTitle).setTextColor(ContextCompat.getColor(activity,R.color.colorRedLightV2))
            findViewById<TextView>(R.id.textMessage).setTextColor(ContextCompat.getColor(activity,R.color.colorRedLightV2))
            findViewById<TextView>(R.id.textTitle).text = activity.getString(R.string.paymentFailed)
        }

        // The message and code are set in both cases, after the colors.
        findViewById<TextView>(R.id.textMessage).text = message
        findViewById<TextView>(R.id.textTrackingCode).text = trackingCode
        findViewById<MaterialButton>(R.id.textConfirm).setOnClickListener(DialogButtonListener(this, 0))
        findViewById<TextView>(R.id.textTrackingCode).setOnClickListener(DialogButtonListener(this, 1))
    }
}
