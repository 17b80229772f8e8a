package marathon.quiz

import android.view.View
import com.lanlador.cleansheet.ui.marathon.quiz.MarathonQuizFragment
import model.marathon2.MarathonQuizModel

class AdapterClickHandler(private val fragment: MarathonQuizFragment) :
    (View, MarathonQuizModel, Int) -> Unit {
    override fun invoke(view: View, model: MarathonQuizModel, index: Int) {
        // Stops the countdown before the answer check starts. index is the 1-based option number,
        // passed on unchanged.
        fragment.countdownTimer.cancel()
        fragment.quizViewModel.checkAnswer(
            fragment.levelId,
            model.getId(),
            index
        )
    }
}
