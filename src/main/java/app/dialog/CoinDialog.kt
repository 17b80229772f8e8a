/*
 * Shows a cancelable bottom sheet from dialog_coin with a transparent window background and a root
 * that spans the screen width. Its one button closes the sheet and then calls the listener given
 * at construction.
 */
package app.dialog

import android.app.Activity
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.foothub.android.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import app.util2.widthPercent

internal class CoinDialog(activity: Activity, val listener: () -> Unit) :
    BottomSheetDialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_coin)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val viewRoot = findViewById<ConstraintLayout>(R.id.viewRoot)!!
        viewRoot.layoutParams.apply {
            // Asks for all of the screen's width, overriding whatever width the layout file sets
            // for the root.
            width = 100.dp()
        }
        val textLetsGo = findViewById<MaterialButton>(R.id.textLetsGo)!!
        textLetsGo.setOnClickListener {
            // Dismissing first means the listener runs with the sheet already closing.
            dismiss()
            listener.invoke()
        }
    }

    companion object {
        /** ViewClickHandler reads it when it confirms this sheet; it carries no state. */
        const val DEFAULT_STYLE = 0
    }
}

/** A share of the screen's width, in percent. */
private fun Int.dp() = widthPercent(this)
