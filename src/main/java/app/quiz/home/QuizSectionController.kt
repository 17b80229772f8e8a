/*
 * Builds and drives one quiz section. The constructor inflates the view, fills in the title, coin
 * and XP, attaches a QuizAdapter and observes resultLiveData. A tap checks canClick and the coin
 * balance, then locks further taps, shows the animation and passes the choice and resultLiveData
 * to saveQuiz. resetAndRefresh unlocks taps and hides the animation.
 */
package app.quiz.home

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiResult
import app.di.ResultObserver
import com.foothub.android.R
import app.quiz.QuizDataModel
import app.quiz.QuizAnswerResponse as QuizResultModel
import com.lanlador.cleansheet.ui.home.quiz.HomeQuizViewModel

class QuizSectionController(
    val quizModel: QuizDataModel,
    val homeFragment: HomeQuizFragment,
    val homeQuizViewModel: HomeQuizViewModel
) {
    val resultLiveData by lazy { MutableLiveData<ApiResult<QuizResultModel>>() }
    var rootView: View = LayoutInflater.from(homeFragment.requireContext()).inflate(R.layout.view_home_quiz, null, false)
    var canClick = true
    /**
     * Stays at -1 until a tap; after that it holds the index the adapter passed.
     */
    var selectedIndex = -1

    init {
        // viewLifecycleOwner and requireContext need the fragment's view, so create this only
        // after the view exists.
        resultLiveData.observe(homeFragment.viewLifecycleOwner, ResultObserver(this))
        rootView.findViewById<TextView>(R.id.textTitle).text = quizModel.title
        rootView.findViewById<TextView>(R.id.textCoinForm).text = quizModel.coin.toString()
        rootView.findViewById<TextView>(R.id.textXPForm).text = quizModel.xp.toString()
        rootView.findViewById<RecyclerView>(R.id.recycleView).apply {
            adapter = QuizAdapter(context, quizModel, ::onAdapterClicked)
            layoutManager = GridLayoutManager(context, 1)
        }
    }

    fun resetAndRefresh() {
        canClick = true
        homeFragment.onPrepare()
    }

    fun onAdapterClicked(view: View, quizContent: QuizDataModel, quizIndex: Int) {
        if (!canClick) return
        // For example, a balance of 5 with a quiz coin of -10 sums to -5, so the tap is refused
        // with a toast.
        if (homeFragment.coinBalance + quizModel.coin < 0) {
            resetAndRefresh()
            homeFragment.showToast(homeFragment.requireContext().resources.getString(R.string.notEnoughCoin))
            return
        }
        // Blocks repeat taps until resetAndRefresh runs.
        canClick = false
        homeFragment.onAdLoaded()
        selectedIndex = quizIndex
        homeQuizViewModel.saveQuiz(quizContent, quizIndex, resultLiveData)
    }

    fun notifyItemsChanged() {
        // Rebinds every option row so the answered state and percents show after the data changes.
        rootView.findViewById<RecyclerView>(R.id.recycleView).adapter?.notifyItemRangeChanged(
            0, quizModel.options.size
        )
    }
}
