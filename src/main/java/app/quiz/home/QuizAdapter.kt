/*
 * Binds one quiz's options to rows of a RecyclerView. Before the quiz is answered, each row shows
 * a tinted radio icon. After it is answered, each row shows a check or cross icon, a green or red
 * bar and the percent for that option. Row taps go through a ClickDispatcher built from this
 * adapter and the holder, and QuizSectionController supplies the onItemClick callback.
 */
package app.quiz.home

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.ClickDispatcher
import app.util2.setVisible
import com.foothub.android.R
import app.quiz.QuizDataModel

class QuizAdapter(
    val context: Context,
    val quizModel: QuizDataModel,
    val onItemClick: (View, QuizDataModel, Int) -> Unit
) : RecyclerView.Adapter<QuizAdapter.QuizViewHolder>() {

    /**
     * Looks up its views once at creation, so binding a recycled holder only sets values.
     */
    inner class QuizViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.textTitle)
        val iconView: ImageView = view.findViewById(R.id.imageCircle)
        val percentView: TextView = view.findViewById(R.id.textPercent)
        val progressView: ProgressBar = view.findViewById(R.id.progressBar)

        init {
            view.findViewById<ConstraintLayout>(R.id.layoutRoot).setOnClickListener(ClickDispatcher(this@QuizAdapter, this))
        }
    }

    override fun onBindViewHolder(holder: QuizViewHolder, position: Int) {
        // Options are numbered from 1, so position 0 binds option 1. That number is compared with
        // correctOption and used as the percent key.
        val selectedIndex = position + 1
        // A null title leaves the recycled row's previous text in place.
        quizModel.getOptionTitle(selectedIndex)?.let { holder.titleView.text = it }
        if (quizModel.isAnswered) {
            // Removes the tint that the unanswered branch may have left on a recycled holder.
            holder.iconView.clearColorFilter()
            holder.percentView.setVisible(true)
            holder.progressView.setVisible(true)
            // Only the correct option gets the check icon and green bar; every other option shows
            // the cross and red bar.
            if (selectedIndex == quizModel.correctOption) {
                holder.iconView.setImageResource(R.drawable.ic_check_input_fh)
                holder.progressView.progressDrawable =
                    ContextCompat.getDrawable(holder.progressView.context, R.drawable.green_pb)
            } else {
                holder.iconView.setImageResource(R.drawable.ic_check_flas_fh)
                holder.progressView.progressDrawable =
                    ContextCompat.getDrawable(holder.progressView.context, R.drawable.red_pb)
            }
            // getPercent is keyed by the option number as text, for example "2" for the second
            // row.
            val percent = quizModel.getPercent(selectedIndex.toString())
            holder.percentView.text = "$percent%"
            // The animated setProgress(int, boolean) overload exists only from API 24 (N); older
            // devices set the value directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.progressView.setProgress(percent, true)
            } else {
                holder.progressView.progress = percent
            }
        } else {
            holder.iconView.setImageResource(R.drawable.ic_radio_fh)
            holder.iconView.setColorFilter(ContextCompat.getColor(context, R.color.tintIcon))
            holder.percentView.setVisible(false)
            holder.progressView.setVisible(false)
        }
        holder.progressView.setVisible(quizModel.isAnswered)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuizViewHolder {
        return QuizViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_quiz, parent, false))
    }

    override fun getItemCount(): Int {
        // One row per entry in options, so an empty list shows no rows.
        return quizModel.options.size
    }
}
