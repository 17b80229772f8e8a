/*
 * Reacts to a response by setting the correct-answer flow state, switching the quiz list adapter
 * into highlight mode with the given indices, then advancing the fragment's flow.
 */
package marathon.quiz

import androidx.recyclerview.widget.RecyclerView
import com.foothub.android.R
import com.lanlador.cleansheet.ui.marathon.quiz.MarathonQuizFragment
import state.TableState

class AnswerHighlightAction(
    private val fragment: MarathonQuizFragment,
    private val selectedIndex: Int,
    private val correctIndex: Int
) : (Any) -> Unit {
    override fun invoke(response: Any) {
        fragment.flowState = TableState.QUIZ_CORRECT_ANSWER
        (fragment.requireView().findViewById<RecyclerView>(R.id.recycleView).adapter as?  MarathonQuizAdapter)?.apply {
            this.correctIndex = this@AnswerHighlightAction.correctIndex
            highlightEnabled = true
            selectedIndex = this@AnswerHighlightAction.selectedIndex
            // Rebinds every row, since each option's colour and alpha change once highlighting is
            // on.
            notifyItemRangeChanged(0, itemCount)
        }
        fragment.advanceFlow()
    }
}
