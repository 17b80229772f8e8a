/*
 * Runs one marathon quiz round: it reads the marathon settings from the "MODEL" argument, loads
 * the questions for that marathon into a view model, and shows them one at a time with a
 * per-question countdown. Three view-model streams are handed to QuizObserver instances. Answers,
 * timeouts and delayed follow-ups all come back through advanceFlow, which acts on flowState. A
 * correct answer or a timeout with lives left moves to the next question after answerDelayMillis.
 * The round ends in a win or lose dialog that leads to the leaderboard.
 */
package com.lanlador.cleansheet.ui.marathon.quiz

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.cleansheet.ui.BaseTabFragment
import com.foothub.android.R
import com.lanlador.cleansheet.ui.marathon.MarathonViewModel
import app.marathon.MarathonDialog
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.lanlador.cleansheet.util.view.LifeView
import com.mackhartley.roundedprogressbar.RoundedProgressBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.marathon.MarathonDataModel
import model.marathon2.MarathonQuizModel
import marathon.quiz.AdapterClickHandler
import quiz.FlowRunnable
import marathon.quiz.MarathonQuizAdapter
import quiz.QuizObserver
import state.TableState
import app.util2.setVisible

class MarathonQuizFragment : BaseTabFragment(R.layout.fragment_marathon_quiz) {

    /**
     * Default per-question limit; readModelArguments replaces it with the model's
     * defaultAnswerTime.
     */
    var timeLimitMillis = 30000

    var answerDelayMillis: Long = 1500

    var marathonModel: MarathonDataModel? = null
    var quizList: MutableList<MarathonQuizModel> = mutableListOf()

    var levelId = -1
    var quizCount = 12
    /**
     * -1 means no question has been shown yet; the first showNextQuiz moves it to 0, so
     * currentQuizIndex + 1 is the number shown on screen.
     */
    var currentQuizIndex = -1

    val marathonViewModel: MarathonViewModel by activityViewModels()
    val quizViewModel: MarathonQuizViewModel by viewModels()

    /**
     * advanceFlow picks its branch from this value, and onResume restarts the countdown only while
     * it is QUIZ_FETCH.
     */
    var flowState = TableState.QUIZ_FETCH
    /**
     * Built on first use, so it exists only if the round reaches a win or lose. Its callback
     * navigates up and then opens the leaderboard, passing the same marathon model under the
     * "MODEL" key.
     */
    private val resultDialog by lazy {
        MarathonDialog(requireContext()) {
            findNavController().navigateUp()
            val model = marathonModel
            findNavController().navigate(
                R.id.marathonLeaderboardFragment,
                Bundle().apply {
                    putSerializable("MODEL", model)
                },
                null
            )
        }
    }
    /**
     * Lazy, so the limit passed in is whatever timeLimitMillis holds when the timer is first
     * touched; later changes to timeLimitMillis do not reach it.
     */
    val countdownTimer by lazy { QuizTimer(fragment = this, timeLimitMillis.toLong()) }

    // The screen's views, looked up on each use.
    private val lottieView get() = requireView().findViewById<LottieAnimationView>(R.id.lottieView)
    private val imageBack get() = requireView().findViewById<ImageView>(R.id.imageBack)
    private val recycleView get() = requireView().findViewById<RecyclerView>(R.id.recycleView)
    private val imageEmoji get() = requireView().findViewById<ImageView>(R.id.imageEmoji)
    private val layoutProgress get() = requireView().findViewById<ConstraintLayout>(R.id.layoutProgress)
    private val layoutQuizCount get() = requireView().findViewById<ConstraintLayout>(R.id.layoutQuizCount)
    private val progressBar get() = requireView().findViewById<RoundedProgressBar>(R.id.progressBar)
    private val textCurrentQuiz get() = requireView().findViewById<TextView>(R.id.textCurrentQuiz)
    private val textQuizTitle get() = requireView().findViewById<TextView>(R.id.textQuizTitle)
    private val textTitle get() = requireView().findViewById<TextView>(R.id.textTitle)
    private val layoutLife get() = requireView().findViewById<LifeView>(R.id.layoutLife)

    override fun onPrepare() {
        lottieView.setVisible(false)
    }

    override fun setupUi() {
        // Must run before readModelArguments, which copies its fields. If the argument is absent,
        // the defaults above stay in place.
        marathonModel =
            requireArguments().getSerializable("MODEL") as MarathonDataModel?
        readModelArguments()
        setupClickListeners()
        setupRecyclerView()
        observeViewModel()
        // Runs last, so the observers are registered before any question data is posted.
        loadQuizzes()
    }

    private fun setupClickListeners() {
        imageBack.setOnClickListener(this)
    }

    override fun onAdLoaded() {
        lottieView.setVisible(true)
    }

    override fun onPause() {
        // Stops the countdown so it cannot finish and trigger a timeout while the screen is not
        // visible.
        countdownTimer.cancel()
        super.onPause()
    }

    /**
     * Restarts the countdown for the question on screen, if one is being answered.
     */
    override fun onResume() {
        super.onResume()
        // Restarting calls start again, so after a pause the question gets its full time back
        // rather than the time that was left.
        if (flowState == TableState.QUIZ_FETCH && currentQuizIndex >= 0) {
            countdownTimer.cancel()
            countdownTimer.start()
        }
    }

    private fun setupRecyclerView() {
        recycleView.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun observeViewModel() {
        // The integer tells each QuizObserver which of the three streams it is handling: 0 for the
        // marathon data, 1 for the questions, 2 for answer results.
        marathonViewModel.marathonLiveData.observe(
            viewLifecycleOwner,
            QuizObserver(fragment = this, 0)
        )
        quizViewModel.answerLiveData.observe(
            viewLifecycleOwner,
            QuizObserver(fragment = this, 1)
        )
        quizViewModel.resultLiveData.observe(
            viewLifecycleOwner,
            QuizObserver(fragment = this, 2)
        )
    }

    private fun loadQuizzes() {
        val marathonId = levelId

        quizViewModel.apply {
            // The repository flow is collected on the IO dispatcher, so results are posted with
            // postValue instead of being set directly.
            viewModelScope.launch(
                Dispatchers.IO
            ) {
                repository.getMarathonQuestions(marathonId).collect {
                    answerLiveData.postValue(it)
                }
            }
        }
    }

    private fun showNextQuiz() {


        imageEmoji.setVisible(false)
        layoutProgress.setVisible(true)
        layoutQuizCount.setVisible(true)

        // Fills the bar back to 100 before the new countdown starts draining it.
        progressBar.setProgressPercentage(
            100.0,
            true
        )

        currentQuizIndex++

        textCurrentQuiz.text = (currentQuizIndex + 1).toString()
        // quizList must already hold an entry for the new index, or this lookup throws.
        textQuizTitle.text = quizList[currentQuizIndex].getDescription()
        // A new adapter is built for each question, so the answer options always belong to the
        // question currently shown.
        recycleView.adapter =
            MarathonQuizAdapter(
                requireContext(),
                quizList[currentQuizIndex],
                AdapterClickHandler(this)
            )

        // Cancel before start so a countdown left over from the previous question cannot finish
        // and fire a stale timeout.
        countdownTimer.cancel()
        countdownTimer.start()
    }

    private fun readModelArguments() {

        marathonModel?.apply {
            quizCount = questionCount
            timeLimitMillis = defaultAnswerTime
            levelId = marathonId
            // userDelay is widened to Long because Handler.postDelayed takes its delay in
            // milliseconds as a Long.
            answerDelayMillis = userDelay.toLong()
        }
    }

    // shows the remaining time and colours the progress bar by the remaining share
    fun updateTimer(time: String, remainingMillis: Int) {
        // For example, 20000 ms left of 30000 gives 66.67, which truncates to 66 and is green
        // because the first matching range wins; 15000 ms gives 50, which is yellow. Anything
        // below 33, including a negative value, is red.
        val percent = (remainingMillis * 100).toDouble() / timeLimitMillis
        progressBar.setProgressPercentage(percent, true)
        textTitle.text = time
        val color = when (percent.toInt()) {
            in 66..100 -> ContextCompat.getColor(requireContext(), R.color.colorGreenLightV2)
            in 33..66 -> ContextCompat.getColor(requireContext(), R.color.colorYellowLightV2)
            else -> ContextCompat.getColor(requireContext(), R.color.colorRedLightV2)
        }
        progressBar.setProgressDrawableColor(color)
    }

    /**
     * Swaps the timer display for a result emoji and message by hiding the progress and
     * question-count rows; showNextQuiz restores them.
     */
    fun showFeedback(message: String, image: Int) {
        imageEmoji.setVisible(true)
        imageEmoji.setImageResource(image)
        textTitle.text = message
        layoutProgress.setVisible(false)
        layoutQuizCount.setVisible(false)
    }

    fun advanceFlow() {
        when (flowState) {
            TableState.QUIZ_FETCH -> showNextQuiz()

            TableState.QUIZ_CORRECT_ANSWER -> {
                // With quizCount 12, answering the question at index 11 gives 12 >= 12, so the
                // round is won and no delay is posted.
                if ((currentQuizIndex + 1) >= quizCount) {
                    flowState = TableState.QUIZ_WIN
                    advanceFlow()
                } else {
                    val message = getString(R.string.correctAnswer)
                    showFeedback(message, R.drawable.ic_happy_emoji)

                    // After answerDelayMillis the FlowRunnable with code 0 calls back into the
                    // fragment on the main thread, which keeps the feedback visible for that long.
                    Handler(Looper.getMainLooper()).postDelayed(FlowRunnable(this, 0), answerDelayMillis)
                }
            }

            TableState.QUIZ_TIMEOUT -> {

                with(layoutLife) {
                    // A timeout costs nothing when lives remain. On the last question it still
                    // ends in a win, and a lose happens only when currentLife is 0.
                    if (currentLife > 0) {

                        if ((currentQuizIndex + 1) >= quizCount) {
                            flowState = TableState.QUIZ_WIN
                            advanceFlow()
                        } else {
                            val message = getString(R.string.wrongeAnswer)
                            showFeedback(message, R.drawable.ic_sad_emoji)
                            // Same delayed follow-up as a correct answer, but with code 1 so the
                            // runnable can handle the timeout case.
                            Handler(Looper.getMainLooper()).postDelayed(
                                FlowRunnable(this@MarathonQuizFragment, 1),
                                answerDelayMillis
                            )
                        }
                    } else {
                        flowState = TableState.QUIZ_LOSE
                        advanceFlow()
                    }
                }
            }

            TableState.QUIZ_LOSE -> {
                // The dialog is shown before its content is set, so setContent fills a window that
                // is already visible.
                resultDialog.show()
                resultDialog.setContent(
                    getString(R.string.marathonLoseTitle),
                    getString(R.string.marathonLoseDesc),
                    getString(R.string.showCompetitors),
                    R.drawable.ic_loser_man
                )
            }

            TableState.QUIZ_WIN -> {
                resultDialog.show()
                resultDialog.setContent(
                    getString(R.string.marathonWinTitle),
                    getString(R.string.marathonWinDesc),
                    getString(R.string.showCompetitors),
                    R.drawable.ic_winner_man
                )

            }
            else -> {}
        }
    }
}
