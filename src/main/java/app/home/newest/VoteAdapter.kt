/*
 * Lists the options of one vote, showing a selection circle before the user has answered and a
 * percentage with a progress bar afterwards. Each row maps its adapter position to a 1-based
 * option number when it asks VoteData for text and percentages.
 */
package app.home.newest

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.ClickDispatcher
import app.util2.ViewUtils
import com.foothub.android.R
import vote.answer.VoteData

class VoteAdapter(
    val context: Context,
    val vote: VoteData,
    val onVoteClick: (View, VoteData, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // One row per entry in option; an empty option list shows nothing.
        return vote.option.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflates with the adapter's context rather than the parent's.
        return VoteHolder(
            LayoutInflater.from(context).inflate(
                R.layout.adapter_vote,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as VoteHolder
        // Position 0 is option 1; when getOptionText returns null the title is left untouched.
        vote.getOptionText(position + 1)?.let { viewHolder.titleText.text = it }

        if (vote.hasAnswered()) {
            ViewUtils.setVisible(viewHolder.circleImage, false)
            ViewUtils.setVisible(viewHolder.percentText, true)
            ViewUtils.setVisible(viewHolder.progressBar, true)
            // The percentage is looked up by option number as a string, e.g. position 2 asks for
            // "3", and an Int of 42 is shown as "42%".
            val progressPercent = vote.getProgressPercent((position + 1).toString())

            viewHolder.percentText.text = "$progressPercent%"
            // The animated setProgress overload exists only from API 24, so older devices jump
            // straight to the value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewHolder.progressBar.setProgress(progressPercent, true)
            } else {
                viewHolder.progressBar.setProgress(progressPercent)
            }
        } else {
            // Both branches set all three views because holders are reused; without this a
            // recycled row could keep the answered look.
            ViewUtils.setVisible(viewHolder.circleImage, true)
            ViewUtils.setVisible(viewHolder.percentText, false)
            ViewUtils.setVisible(viewHolder.progressBar, false)
        }
    }

    inner class VoteHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText = view.findViewById<TextView>(R.id.textTitle)
        val circleImage = view.findViewById<ImageView>(R.id.imageCircle)
        val percentText = view.findViewById<TextView>(R.id.textPercent)
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)

        init {
            val layout = view.findViewById<ConstraintLayout>(R.id.layoutRoot)
            layout.setOnClickListener(
                ClickDispatcher(
                    this@VoteAdapter,
                    this
                )
            )
        }
    }
}
