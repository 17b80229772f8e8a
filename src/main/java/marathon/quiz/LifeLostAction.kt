/*
 * Handles a lost life: it sets the timeout flow state, turns on answer highlighting with the given
 * indices and redraws every option, removes one heart from the life view, then advances the
 * fragment's flow.
 */
package marathon.quiz

import androidx.recyclerview.widget.RecyclerView
import com.foothub.android.R
import com.lanlador.cleansheet.ui.marathon.quiz.MarathonQuizFragment
import com.lanlador.cleansheet.util.view.LifeView
import state.TableState

class LifeLostAction(
    private val fragment: MarathonQuizFragment,
    private val selectedIndex: Int,
    private val correctIndex: Int
) : (Any) -> Unit {
    override fun invoke(response: Any) {
        fragment.flowState = TableState.QUIZ_TIMEOUT
        (fragment.requireView().findViewById<RecyclerView>(R.id.recycleView).adapter as? MarathonQuizAdapter)?.apply {
            this.correctIndex = this@LifeLostAction.correctIndex
            highlightEnabled = true
            selectedIndex = this@LifeLostAction.selectedIndex
            notifyItemRangeChanged(0, itemCount)
        }
        fragment.requireView().findViewById<LifeView>(R.id.layoutLife).apply {
            // Lowers the count by exactly one from the view's current value; updateHearts then
            // redraws the hearts to match.
            setCurrentLife(currentLife - 1)
            updateHearts()
        }
        fragment.advanceFlow()
    }
}
