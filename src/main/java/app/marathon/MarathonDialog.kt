/*
 * Modal dialog with a title, description, image and one confirm button. Back presses and outside
 * touches cannot close it, so the button is the way out: it runs onConfirm first and then
 * dismisses.
 */
package app.marathon

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import com.foothub.android.R
import com.google.android.material.button.MaterialButton
import app.util2.widthPercent

class MarathonDialog(context: Context, val onConfirm: () -> Unit) :
    Dialog(context) {

    /**
     * The views exist only after onCreate has set the layout, which Dialog does on the first show
     * or create call, so call this afterwards or the lookups return null.
     */
    fun setContent(title: String, desc: String, buttonTxt: String, @DrawableRes imageRes: Int) {
        findViewById<TextView>(R.id.textTitle).text = title
        findViewById<TextView>(R.id.textDesc).text = desc
        findViewById<MaterialButton>(R.id.btnConfirm).text = buttonTxt
        findViewById<ImageView>(R.id.image).setImageResource(imageRes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_marathon)
        window?.setBackgroundDrawableResource(R.color.transparent)

        setCanceledOnTouchOutside(false)
        setCancelable(false)

        findViewById<LinearLayoutCompat>(R.id.viewRoot).layoutParams.width = widthPercent(90)

        findViewById<MaterialButton>(R.id.btnConfirm).setOnClickListener {
            onConfirm()
            dismiss()
        }
    }
}
