/*
 * Serves two unrelated dialogs from one class, chosen by which constructor runs. The Activity and
 * URL constructor sets mode 0 and shows that image large, loaded with Glide. The weeks and
 * callback constructor sets mode 1 and shows a spinner of week names with a confirm button. Both
 * constructors store their inputs in the untyped items and extra fields, and onCreate casts them
 * back according to mode, so each field only holds the type its mode expects.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapters.ViewClickHandler
import app.fantasy.leagues.TextListAdapter
import app.fantasy.model.FantasyAvailableWeeksDataModel
import app.data.fantasy.FantasyLeagueDataModel
import app.util2.widthPercent as dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.foothub.android.R
import com.google.android.material.button.MaterialButton

class LeagueImageDialog : Dialog {
    /**
     * Set only by the constructors, to 0 or 1, which are the only two branches onCreate handles.
     */
    private val mode: Int
    val items: Any
    val extra: Any

    constructor(activity: Activity, imageUrl: String) : super(activity) {
        mode = 0
        items = activity
        extra = imageUrl
    }

    constructor(
        context: Context,
        weeks: List<FantasyAvailableWeeksDataModel>,
        c: (String, Int) -> Unit
    ) : super(context) {
        mode = 1
        items = weeks
        // The callback stays in extra and is not invoked in this class; the confirm button's
        // ViewClickHandler receives the dialog itself.
        extra = c
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        when (mode) {
            0 -> {
                super.onCreate(savedInstanceState)
                setContentView(R.layout.dialog_load_image)
                window!!.let {
                    it.setBackgroundDrawableResource(android.R.color.transparent) // Makes the dialog background transparent
                }
                setCancelable(true) // Enables canceling the dialog
                setCanceledOnTouchOutside(true) // Enables canceling when touching outside

                // The card width is set after setContentView, since findViewById only finds the
                // views once the layout is inflated.
                findViewById<CardView>(R.id.viewRoot).layoutParams.width = dpToPx(80)
                val requestBuilder = Glide.with(context)
                    .asDrawable()
                    .load(extra as String)
                // Scale-only transformation of the loaded image
                val options = requestBuilder.fitCenter()
                (options as RequestBuilder<*>).into(findViewById<ImageView>(R.id.imageLarge))
            }
            1 -> {
                super.onCreate(savedInstanceState)
                setContentView(R.layout.dialog_create_custom_league)
                window?.let {
                    it.setBackgroundDrawableResource(R.color.transparent) // Makes the dialog background transparent
                }
                findViewById<ConstraintLayout>(R.id.viewRoot).layoutParams.width = dpToPx(80)
                val spinner: AppCompatSpinner = findViewById(R.id.spinnerLeague)
                // Names are listed in the same order as weeks, so a spinner position matches the
                // same index in items; the selection starts at index 0.
                val adapter = TextListAdapter(
                    spinner.context,
                    (items as List<FantasyAvailableWeeksDataModel>).map { it.name },
                    0
                )
                spinner.adapter = adapter
                spinner.setSelection(0)
                val viewClickHandler = ViewClickHandler(this@LeagueImageDialog)
                findViewById<MaterialButton>(R.id.textConfirm).setOnClickListener(
                    viewClickHandler
                )
            }
        }
    }

    companion object {
        /** ViewClickHandler reads it when it confirms the league name; it carries no state. */
        const val MODE_IMAGE = 0
    }
}
