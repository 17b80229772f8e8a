/*
 * Hosts the home quiz tab: setupUi starts observing the view model's quiz results, leaderboard
 * updates store the latest coin value, and onAdLoaded and onPrepare show and hide the Lottie
 * animation. QuizListObserver clears and refreshes the section controllers held here.
 */
package app.quiz.home

import androidx.fragment.app.viewModels
import app.cleansheet.ui.BaseTabFragment
import app.di.ResultObserver
import app.util2.setVisible
import com.airbnb.lottie.LottieAnimationView
import app.leaderboard.LeaderboardEntry
import com.foothub.android.R
import com.lanlador.cleansheet.ui.home.quiz.HomeQuizViewModel

class HomeQuizFragment :
    BaseTabFragment(R.layout.fragment_home_quiz) {
    /**
     * Stays at NO_SELECTION (0) until onValueChanged supplies an entry. QuizSectionController adds
     * a quiz's coin to it to decide whether a tap is allowed.
     */
    var coinBalance = NO_SELECTION
    val viewModel by viewModels<HomeQuizViewModel>()
    val itemControllers = mutableListOf<QuizSectionController>()

    override fun setupUi() {
        observeQuiz()
    }

    override fun onAdLoaded() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(true)
    }

    override fun onValueChanged(value: LeaderboardEntry) {
        coinBalance = value.coin
    }

    override fun onPrepare() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(false)
    }

    override fun onDestroy() {
        // Drops the controllers, which hold this fragment, before the base class tears down.
        itemControllers.clear()
        super.onDestroy()
    }

    fun observeQuiz() {
        viewModel.quizLiveData.observe(viewLifecycleOwner, ResultObserver(this))
    }

    companion object {
        const val NO_SELECTION = 0
    }
}
