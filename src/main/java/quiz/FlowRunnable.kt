package quiz

import com.lanlador.cleansheet.ui.marathon.quiz.MarathonQuizFragment
import state.TableState

/**
 * Moves the marathon quiz on: kinds 0 and 1 load the next question once the answer feedback has
 * been shown, kind 2 is the countdown running out.
 */
class FlowRunnable(private val fragment: MarathonQuizFragment, private val kind: Int) : Runnable {
    override fun run() {
        // Posted with a delay: the screen may be gone by then.
        if (fragment.view == null) return
        fragment.flowState = if (kind == 2) TableState.QUIZ_TIMEOUT else TableState.QUIZ_FETCH
        fragment.advanceFlow()
    }
}
