/*
 * Shows one quiz question's options as tappable rows and, once highlightEnabled is set from
 * outside, colours them to reveal the answer. A tap reports the row's 1-based option number to
 * onItemClick.
 */
package marathon.quiz

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.foothub.android.R
import model.marathon2.MarathonQuizModel

class MarathonQuizAdapter internal constructor(
    private val context: Context,
    @JvmField val quizModel: MarathonQuizModel,
    @JvmField val onItemClick: ((View, MarathonQuizModel, Int) -> Unit)
) : RecyclerView.Adapter<MarathonQuizAdapter.ViewHolder>() {

    /**
     * 0-based row position of the picked option; -1 matches no row.
     */
    var selectedIndex = -1
    var highlightEnabled = false
    /**
     * 1-based option number of the right answer, so it is compared with selectedIndex + 1; -1
     * matches none.
     */
    var correctIndex = -1


    inner class ViewHolder internal constructor(view: View) :
        RecyclerView.ViewHolder(view) {
        val titleView = view.findViewById<TextView>(R.id.textTitle)

        init {
            titleView.setOnClickListener {
                // Adds 1 so row position 0 reports option 1.
                onItemClick(titleView, quizModel,adapterPosition + 1)
            }
        }
    }

    override fun getItemCount(): Int {
        // A missing options list yields zero rows.
        return quizModel.getOptions()?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option: String? = quizModel.getOption(position + 1)
        if (option != null) {
            holder.titleView.text = option
        }

        if (highlightEnabled) {
            if (position == selectedIndex) {
                // Example: selectedIndex 2 and correctIndex 3 name the same option, so that row
                // turns green; any other correctIndex turns it red.
                if (selectedIndex + 1 == correctIndex) {
                    holder.titleView.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.marathonButtonColorGreen)
                    )
                } else {
                    holder.titleView.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.marathonRed)
                    )
                }
                holder.titleView.alpha = 1.0f
            } else {
                holder.titleView.setBackgroundColor(
                    ContextCompat.getColor(
                        holder.titleView.context,
                        R.color.marathonButtonColorGreen
                    )
                )
                holder.titleView.alpha = 0.5f
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.adapter_marathon_quiz, parent, false)
        )
    }
}
