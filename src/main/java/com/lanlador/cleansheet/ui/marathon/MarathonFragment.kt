/*
 * Shows one marathon and routes the user from it. setupUi reads the marathon id, observes the
 * activity-scoped MarathonViewModel through a ResultObserver and asks it to fetch. updateUi
 * renders the marathon property into lives, rules, completion percentage and countdown, and picks
 * buttonState. The confirm button then leads to the quiz, the buy-life dialog or the leaderboard,
 * depending on that state, the marathon dates, the LifeView lives and the coin balance kept by
 * onValueChanged. onPrepare and onAdLoaded flip isLoaded, which decides whether onClick goes past
 * its base call.
 */
package com.lanlador.cleansheet.ui.marathon

import app.marathon.MarathonRulesAdapter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cleansheet.ui.BaseTabFragment
import app.di.ResultObserver
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.lanlador.cleansheet.util.view.LifeView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import app.leaderboard.LeaderboardEntry
import app.items.LifeStatItem
import de.hdodenhof.circleimageview.CircleImageView
import app.util2.dpToPx
import app.util2.loadImageUrl
import app.util2.setVisible
import model.marathon.MarathonDataModel
import model.UserModel
import state.TableState
import java.text.SimpleDateFormat
import java.util.Calendar

class MarathonFragment : BaseTabFragment(R.layout.fragment_marathon) {

    /**
     * activityViewModels shares one MarathonViewModel across the fragments of the host activity,
     * so lives and marathonLiveData posted here are visible to them.
     */
    private val viewModel: MarathonViewModel by activityViewModels()

    private var modelId = 0
    var marathon: MarathonDataModel? = null
    private var coins = 0
    /**
     * False until onPrepare runs and again after onAdLoaded; while false, onClick stops right
     * after super.onClick.
     */
    private var isLoaded = false
    /**
     * Starts as OPEN and is only recomputed when updateUi finds a non-null marathon.
     */
    private var buttonState = TableState.OPEN

    /**
     * Paired with onAdLoaded: the animation stays hidden and the screen takes taps (isLoaded)
     * until onAdLoaded shows the animation again.
     */
    override fun onPrepare() {
        findViewCached<LottieAnimationView>(R.id.lottieView).setVisible(false);
        isLoaded = true
    }


    override fun setupUi() {
        val layoutParams = findViewCached<ShapeableImageView>(R.id.imageMarathon).layoutParams
        val heightValue = 48.dpToPx()
        layoutParams.height = heightValue

        // Must be read before loadMarathon, which sends this id to the view model; getInt yields 0
        // when the key is absent.
        modelId = requireArguments().getInt("MODEL")

        setupClickListeners()
        setupRecyclerView()
        observeMarathon()
        loadMarathon()


    }

    override fun onValueChanged(value: LeaderboardEntry) {
        findViewCached<TextView>(R.id.textCoin).text = value.coin.toString()
        findViewCached<TextView>(R.id.textGem).text = value.gem.toString()
        // Kept so onClick can compare the balance with the entrance cost without reading the text
        // view.
        coins = value.coin
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onUserChanged(userModel: UserModel) {
        val imageProfile = findViewCached<CircleImageView>(R.id.imageProfile)

        imageProfile.loadImageUrl(userModel.avatar, R.drawable.ic_default_avatar)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed hierarchy; keeping them would make the next
        // view bind to stale objects.
        viewCache.clear()
    }

    override fun onAdLoaded() {
        findViewCached<LottieAnimationView>(R.id.lottieView).setVisible(true);
        isLoaded = false
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the tutorial request is repeated each time the screen comes
        // back.
        setupLifeInfo()
    }

    /**
     * Both dates are parsed with the pattern below in the default time zone; a string that does
     * not match makes parse throw a ParseException.
     */
    private fun getMarathonStatusMessage(): String? {
        val currentDate = Calendar.getInstance().time
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val expirationDate = marathon?.expDate?.let { dateFormat.parse(it) }
        val startDate = marathon?.startDate?.let { dateFormat.parse(it) }

        // A marathon missing either date is treated as running. Example: start 10:00, end 12:00,
        // now 09:30 gives a negative timeSinceStart and the not-started text; now 12:30 gives the
        // ended text; now 11:00 gives null.
        return if (startDate != null && expirationDate != null) {
            val timeSinceStart = currentDate.time - startDate.time
            val timeUntilEnd = expirationDate.time - currentDate.time

            when {
                timeSinceStart < 0 -> getString(R.string.marathonNotStarted)
                timeUntilEnd < 0 -> getString(R.string.marathonHasEnded)
                else -> null
            }
        } else {
            null
        }
    }


    private fun setupRecyclerView() {
        findViewCached<RecyclerView>(R.id.recycleView).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
    }

    private fun setupLifeInfo() {
        // One entry pairs the life explanation with the LifeView, and the class name is passed
        // alongside it to showTutorial.
        val infoList = mutableListOf<LifeStatItem>().apply {
            add(LifeStatItem(R.string.t_marathon_life, findViewCached<LifeView>(R.id.layoutLife)))
        }
        showTutorial(MarathonFragment::class.java.name, infoList)
    }

    private fun observeMarathon() {
        viewModel.marathonLiveData
            .observe(this.viewLifecycleOwner, ResultObserver(this))
    }



    private fun loadMarathon() {
        viewModel.fetchMarathon(modelId)
    }

    fun updateUi() {
        // Everything up to the state switch below is skipped when marathon is null, leaving the
        // previous buttonState in force.
        marathon.let { marathon ->
            marathon?.let {
                // OPEN needs both permission and a marathon that has not ended; a not-started
                // marathon still counts as OPEN, and onClick then shows its message.
                buttonState = if (it.isUserAllowed) {
                    if (getMarathonStatusMessage() == getString(R.string.marathonHasEnded)) {
                        TableState.CLOSE
                    } else {
                        TableState.OPEN
                    }
                } else {
                    TableState.CLOSE
                }
                findViewCached<LifeView>(R.id.layoutLife).setCurrentLife(it.life)

                findViewCached<RecyclerView>(R.id.recycleView).apply {
                    adapter = MarathonRulesAdapter(
                        requireContext(),
                        it.rules.values.map {
                            it
                        }
                    )
                }

                val completeMarathon = it.userEndMarathon
                val totalMembers = it.totalMembers

                val layoutParams =
                    findViewCached<CircularProgressBar>(R.id.circularProgressBar).layoutParams
                layoutParams.width = 50.dpToPx()
                layoutParams.height = 50.dpToPx()

                // Example: 30 finishers out of 120 members gives 25.0, shown as 25.00%; zero
                // members gives 0 instead of dividing by zero. The two-decimal text follows the
                // default locale.
                val progress = if (totalMembers == 0) {
                    0f
                } else {
                    completeMarathon.toFloat() * 100 / totalMembers
                }

                findViewCached<TextView>(R.id.textPercent).text =
                    "${String.format("%.2f", progress)}%"
                findViewCached<CircularProgressBar>(R.id.circularProgressBar).progress = progress

                // Publishing lives on the shared view model lets other fragments of the activity
                // read the count; postValue delivers it on the main thread.
                viewModel.lives.postValue(it.life)

                findViewCached<ShapeableImageView>(R.id.imageMarathon).apply {
                    loadImageUrl(it.banner, placeHolderRes = R.drawable.place_holder)
                }

                findViewCached<TextView>(R.id.textTotalMembers).text = "${it.totalMembers} ${getString(R.string.member)}"
                findViewCached<TextView>(R.id.textQuestions).text = "${it.questionCount} ${getString(R.string.questions)}"
                findViewCached<TextView>(R.id.textEntryCoin).text = it.entranceCoinText

                val expDate = it.expDate

                if (expDate != null) {
                    // Create SimpleDateFormat
                    val convertDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

                    // Parse the expiration date
                    val parsedDate = convertDateFormat.parse(expDate)

                    // Stays "00","00" when parsing yields null or the deadline has already passed.
                    var time = Pair("00", "00")

                    if (parsedDate != null) {
                        // Get the current date as a Date object
                        val currentDate = Calendar.getInstance().time

                        // Calculate the remaining time in milliseconds
                        val remainingTimeInMillis = parsedDate.time - currentDate.time

                        // Convert remaining time to hours and minutes
                        val remainingMinutes = remainingTimeInMillis / (60 * 1000) % 60
                        // Full days are folded back into hours, so the total hours are not capped
                        // at 24. Example: 93,900,000 ms gives minutes 1565 % 60 = 5 and hours 26 %
                        // 24 + 1 × 24 = 26.
                        val remainingHours = (remainingTimeInMillis / (60 * 60 * 1000) % 24) +
                                (remainingTimeInMillis / (24 * 60 * 60 * 1000)) * 24

                        if (remainingTimeInMillis > 0) {
                            time = Pair("$remainingHours", "$remainingMinutes")
                        }
                    }

                    // Pad hours and minutes to two digits
                    val paddedHours = time.first.padStart(2, '0')
                    val paddedMinutes = time.second.padStart(2, '0')
                    val timePair = Pair(paddedHours.trim(), paddedMinutes.trim())
                    // Extract and display the padded hours and minutes in different views; the
                    // hours' first view takes every digit but the last, so 100 hours or more show whole
                    findViewCached<TextView>(R.id.textH2).text = timePair.first.dropLast(1)
                    findViewCached<TextView>(R.id.textH1).text = timePair.first.last().toString()

                    // Minutes are always below 60, so after padding there are exactly two
                    // characters to index.
                    findViewCached<TextView>(R.id.textM2).text = timePair.second[0].toString()
                    findViewCached<TextView>(R.id.textM1).text = timePair.second[1].toString()
                }
            }
        }

        // OPEN shows the rules with a start label; CLOSE swaps in the completion percentage and a
        // label for viewing competitors.
        when (buttonState) {
            TableState.OPEN -> {
                findViewCached<ConstraintLayout>(R.id.layoutRules).setVisible(true)
                findViewCached<ConstraintLayout>(R.id.layoutPercent).setVisible(false)
                findViewCached<MaterialButton>(R.id.btnConfirm).text = getString(R.string.letsGo)
            }

            TableState.CLOSE -> {
                findViewCached<ConstraintLayout>(R.id.layoutRules).setVisible(false)
                findViewCached<ConstraintLayout>(R.id.layoutPercent).setVisible(true)
                findViewCached<MaterialButton>(R.id.btnConfirm).text =
                    getString(R.string.showCompetitors)
            }
            else -> {}
        }
    }

    private fun setupClickListeners() {
        findViewCached<MaterialButton>(R.id.btnConfirm).setOnClickListener(this)
        findViewCached<ImageView>(R.id.imageBack).setOnClickListener(this)
        findViewCached<TextView>(R.id.textCoin).setOnClickListener(this)
        findViewCached<TextView>(R.id.textGem).setOnClickListener(this)
        findViewCached<CircleImageView>(R.id.imageProfile).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        // super.onClick has already run, so only the confirm button handling below is blocked
        // while isLoaded is false.
        if (!isLoaded) return

        when (view.id) {
            R.id.btnConfirm -> {
                when (buttonState) {
                    TableState.OPEN -> {
                        val message = getMarathonStatusMessage()
                        if (message == null) {
                            // Entry needs the LifeView to be at its maximum; any lost life sends
                            // the user to the buy-life dialog instead.
                            if (findViewCached<LifeView>(R.id.layoutLife).currentLife == findViewCached<LifeView>(R.id.layoutLife).maxLives) {
                                if (findViewCached<LifeView>(R.id.layoutLife).currentLife == findViewCached<LifeView>(R.id.layoutLife).maxLives) {
                                    // A null entranceCoin counts as a cost of 0. Coins must
                                    // cover the cost.
                                    if (coins >= marathon?.entranceCoin ?: 0) {
                                        // Enough coins: open the quiz
                                        findNavController().navigate(R.id.marathonQuizFragment, Bundle().apply { putSerializable("MODEL", marathon) })
                                    } else {
                                        // Not enough coins: open the buy-life dialog
                                        findNavController().navigate(R.id.marathonBuyLifeDialog, Bundle().apply { putSerializable("MODEL", marathon) })
                                        showToast(getString(R.string.notEnoughCoin))
                                    }
                                } else {
                                    showToast(message)
                                }
                            } else {
                                // Lives are not full: open the buy-life dialog
                                findNavController().navigate(R.id.marathonBuyLifeDialog, Bundle().apply { putSerializable("MODEL", marathon) })
                            }
                        } else {
                            showToast(message)
                        }
                    }

                    TableState.CLOSE -> {
                        // A closed marathon, whether ended or not allowed, only leads to its
                        // leaderboard, carrying the marathon as a Serializable.
                        findNavController().navigate(
                                R.id.marathonLeaderboardFragment,
                                Bundle().apply { putSerializable("MODEL", marathon) }
                            )
                    }
                    else -> {}
                }
            }
        }
    }

    // Views found once are kept until the fragment's view is destroyed
    val viewCache = mutableMapOf<Int, View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(@IdRes id: Int): T {

        // Only views that were found are stored; a miss is looked up again on the next call.
        var cached = viewCache[id]

        if (cached == null) {
            cached = view?.findViewById<View>(id)
            if (cached != null) {
                viewCache[id] = cached
            }
        }

        return cached as T
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
