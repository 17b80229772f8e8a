/*
 * Shows a plain dialog with a title and description, choosing its layout by mode: DEFAULT_MODE
 * uses dialog_info and any other value uses dialog_leader_board_info. onCreate sets the layout and
 * a transparent window background. Then bindLayout sizes the root to 90% of screen width and 80%
 * of height, fills both texts and wires the confirm view to dismiss.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.foothub.android.R
import com.google.android.material.button.MaterialButton
import app.util2.heightPercent
import app.util2.widthPercent

class InfoDialog(
    activity: Activity,
    private val title: String,
    private val description: String,
    private val mode: Int
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate and setContentView must run before bindLayout, because bindLayout looks
        // up views that exist only once the content layout is set.
        when (mode) {
            DEFAULT_MODE -> {
                super.onCreate(savedInstanceState)
                setContentView(R.layout.dialog_info)
                window?.setBackgroundDrawableResource(R.color.transparent)
                bindLayout()
            }
             else -> {
                super.onCreate(savedInstanceState)
                setContentView(R.layout.dialog_leader_board_info)
                window?.setBackgroundDrawableResource(R.color.transparent)
                bindLayout()
            }

        }

    }

    /**
     * Both mode branches set the same size and texts, so the result differs only by which layout
     * onCreate inflated. viewRoot, textTitle and textDesc must exist in either layout, or a lookup
     * fails.
     */
    fun bindLayout() {
        when (mode) {
            DEFAULT_MODE -> {
                findViewById<ConstraintLayout>(R.id.viewRoot).layoutParams.apply {
                    width = 90.dp()
                    height = 80.dpVertical()
                }
                when (mode) {
                    DEFAULT_MODE -> {
                        findViewById<TextView>(R.id.textTitle).text = title
                        findViewById<TextView>(R.id.textDesc).text = description

                    }
                    else -> {
                        findViewById<TextView>(R.id.textTitle).text = title
                        findViewById<TextView>(R.id.textDesc).text = description
                    }
                }
                bindConfirmButton()
            }
            else -> {
                findViewById<ConstraintLayout>(R.id.viewRoot).layoutParams.apply {
                    width = 90.dp()
                    height = 80.dpVertical()
                }
                when (mode) {
                    DEFAULT_MODE -> {
                        findViewById<TextView>(R.id.textTitle).text = title
                        findViewById<TextView>(R.id.textDesc).text = description

                    }
                    else -> {
                        findViewById<TextView>(R.id.textTitle).text = title
                        findViewById<TextView>(R.id.textDesc).text = description
                    }
                }
                bindConfirmButton()
            }


        }
    }

    /**
     * In DEFAULT_MODE textConfirm is looked up as a TextView, otherwise as a MaterialButton, which
     * is itself a TextView; either way a tap only dismisses the dialog.
     */
    fun bindConfirmButton() {
        when (mode) {
            DEFAULT_MODE -> {
                findViewById<TextView>(R.id.textConfirm).setOnClickListener {
                    dismiss()
                }
            }
            else -> {
                findViewById<MaterialButton>(R.id.textConfirm).setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * Mode 0; any other int passed as mode selects the leaderboard layout.
         */
        const val DEFAULT_MODE = 0
    }
}

/** Shares of the screen, in percent: dp() of its width, dpVertical() of its height. */
private fun Int.dp() = widthPercent(this)
private fun Int.dpVertical() = heightPercent(this)
