/*
 * Hosts the home screen: a header showing coin, gem and avatar, three tabs whose content is a
 * child fragment in R.id.container, and a tutorial over the header and MainActivity's controls.
 * setupUi wires the listeners, starts the shared data loads, observes the daily reward result and
 * schedules DailyRewardTask runs. It then restores the tab held in selectedTab. selectedTab
 * survives recreation through the saved-instance Bundle and changes only in onClick, which also
 * swaps the child fragment.
 */
package com.lanlador.cleansheet.ui.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import app.cleansheet.ui.BaseTabFragment
import app.chat.binding.CountTextBinder
import com.foothub.android.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanlador.cleansheet.ui.MainActivity
import com.lanlador.cleansheet.util.view.MovableFloatingActionButton
import app.leaderboard.LeaderboardEntry
import app.items.LifeStatItem
import de.hdodenhof.circleimageview.CircleImageView
import app.di.ResultObserver
import homeui.DailyRewardLongClickListener
import homeui.DailyRewardTask
import home.dailyreward.isDailyRewardActive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import leagues.HomeLeaguesFragment
import model.UserModel
import app.home.newest.HomeNewestFragment
import app.quiz.home.HomeQuizFragment

class HomeFragment : BaseTabFragment(R.layout.fragment_home) {

    companion object {
        /**
         * Value of selectedTab before any tab is chosen; restoreSelection treats it as a request
         * to open the newest tab.
         */
        const val DEFAULT_TAB = 0
    }

    /**
     * Scoped to this fragment's own viewModelStore, so the view model lives as long as the
     * fragment rather than the activity.
     */
    val viewModel: HomeViewModel by createViewModelLazy(
        HomeViewModel::class, { viewModelStore })

    // 0 = nothing selected yet, 1 = newest, 2 = leagues, 3 = quiz
    private var selectedTab = DEFAULT_TAB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null Bundle on first creation, or a missing key, gives DEFAULT_TAB. The key must match
        // the one written in onSaveInstanceState.
        selectedTab = savedInstanceState?.getInt("selectedTab", DEFAULT_TAB) ?: DEFAULT_TAB
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("selectedTab", selectedTab)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so showTutorial is called each time the fragment returns to the
        // foreground.
        setupTutorial()
    }

    /**
     * Order matters: setupClickListeners must run before restoreSelection. Otherwise callOnClick
     * on layoutNewest would find no listener and never reach onClick.
     */
    override fun setupUi() {
        setupClickListeners()
        loadSharedData()
        observeViewModel()
        if (arguments?.getBoolean("MODEL", false) == true) {
            // Both tasks go to the main looper, so the task with 1, posted below at 100 ms, runs
            // before this one at 200 ms.
            Handler(Looper.getMainLooper()).postDelayed(DailyRewardTask(this, 0), 200)
        } else {
            // Without the MODEL flag, isDailyRewardActive runs on Dispatchers.IO in the view
            // model's scope in place of the delayed task with 0.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.isDailyRewardActive()
            }
        }
        restoreSelection()
        Handler(Looper.getMainLooper()).postDelayed(DailyRewardTask(this, 1), 100)
    }

    override fun onValueChanged(value: LeaderboardEntry) {
        // Coin is written as the raw number, while the gem text is left to CountTextBinder, which
        // receives the whole entry.
        requireView().findViewById<TextView>(R.id.textCoin).text = value.coin.toString()

        requireView().findViewById<TextView>(R.id.textGem).apply {
            CountTextBinder.bindCountText(
                value,
                this
            )
        }
    }


    override fun onUserChanged(userModel: UserModel) {
        loadImageUrl(
            requireView().findViewById<CircleImageView>(R.id.imageProfile),
            userModel.avatar,
            R.drawable.ic_default_avatar
        )
    }

    /**
     * Builds the highlight list with the three MainActivity controls inserted at index 0. The
     * order is therefore matches, live stream, chat, then leaderboard, profile, coin and gem. The
     * cast to MainActivity throws ClassCastException if another activity hosts this fragment.
     */
    private fun setupTutorial() {
        val list = mutableListOf<LifeStatItem>()
        list.add(LifeStatItem(R.string.t_home_textXP, requireView().findViewById(R.id.imageLeaderboard)))
        list.add(LifeStatItem(R.string.t_home_imageProfile, requireView().findViewById(R.id.imageProfile)))
        list.add(LifeStatItem(R.string.t_home_textCoin, requireView().findViewById(R.id.textCoin)))
        list.add(LifeStatItem(R.string.t_home_gem, requireView().findViewById(R.id.textGem)))
        val mainActivity = requireActivity() as MainActivity
        val buttons = mutableListOf<LifeStatItem>()
        buttons.add(LifeStatItem(R.string.t_main_matches, mainActivity.findViewById<BottomNavigationView>(R.id.nav_view).findViewById(R.id.liveScoreFragment)))
        buttons.add(LifeStatItem(R.string.t_main_live_stream, mainActivity.findViewById<BottomNavigationView>(R.id.nav_view).findViewById(R.id.livesFragment)))
        buttons.add(LifeStatItem(R.string.t_main_imageChat, mainActivity.findViewById<MovableFloatingActionButton>(R.id.imageChat)))
        list.addAll(0, buttons)
        showTutorial(HomeFragment::class.java.name, list)
    }

    private fun observeViewModel() {
        // Observed with viewLifecycleOwner, so the observer is removed when the fragment's view is
        // destroyed.
        viewModel.dailyRewardLiveData.observe(viewLifecycleOwner, ResultObserver(this))
    }

    /**
     * Deactivates all three tab layouts, including the chosen one, before activating it, so
     * callers need not know which tab was active.
     */
    private fun selectTab(layout: ConstraintLayout) {
        deactivateTabs(
            listOf<ConstraintLayout>(
                requireView().findViewById(R.id.layoutQuiz),
                requireView().findViewById(R.id.layoutLeagues),
                requireView().findViewById(R.id.layoutNewest),
            )
        )
        activateTabs(layout)
    }

    private fun replaceFragment(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment)
        // commit() is asynchronous: the new child fragment is attached when the transaction runs,
        // not when this call returns.
        transaction.commit()
    }

    /**
     * These calls go to the shared view model, not HomeViewModel, and are made again on every
     * setupUi.
     */
    private fun loadSharedData() {
        sharedViewModel.loadAppInfo()
        sharedViewModel.loadTheme()
        sharedViewModel.startDataSync()
        sharedViewModel.startStatusSync()
        sharedViewModel.loadUser(false)
        sharedViewModel.checkNoAds()
        sharedViewModel.getPredictCount()
    }

    private fun restoreSelection() {
        // Case 0 simulates a click, so onClick sets selectedTab to 1 and loads HomeNewestFragment.
        // Cases 1 to 3 only re-highlight the saved tab and leave R.id.container as it is; for
        // example, with 3 saved, layoutQuiz is activated and no fragment is created. Any other
        // value does nothing.
        when (selectedTab) {
            0 -> {
                requireView().findViewById<ConstraintLayout>(R.id.layoutNewest).callOnClick()
            }
            1 -> {
                selectTab(requireView().findViewById(R.id.layoutNewest))
            }
            2 -> {
                selectTab(requireView().findViewById(R.id.layoutLeagues))
            }
            3 -> {
                selectTab(requireView().findViewById(R.id.layoutQuiz))
            }
        }
    }

    /**
     * The fragment listens to all eight views, but only the three tab layouts are handled in
     * onClick below; the rest reach just super.onClick.
     */
    private fun setupClickListeners() {
        requireView().findViewById<TextView>(R.id.textCoin).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textGem).setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.imageProfile).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageShop).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageLeaderboard).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.layoutNewest).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.layoutLeagues).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.layoutQuiz).setOnClickListener(this)
        if ("myket" == "admin") {
            requireView().findViewById<ConstraintLayout>(R.id.layoutNewest).setOnLongClickListener(DailyRewardLongClickListener(this))
        }
    }

    override fun onClick(view: View) {
        // super.onClick runs first for every view, tab clicks included.
        super.onClick(view)
        when (view.id) {
            R.id.layoutNewest -> {
                // Re-tapping the active tab is ignored, so its child fragment is not rebuilt. The
                // cast holds because these ids were looked up as ConstraintLayout when the
                // listener was set.
                if (selectedTab != 1) {
                    selectedTab = 1
                    selectTab(view as ConstraintLayout)
                    replaceFragment(HomeNewestFragment())
                }
            }
            R.id.layoutLeagues -> {
                if (selectedTab != 2) {
                    selectedTab = 2
                    selectTab(view as ConstraintLayout)
                    replaceFragment(HomeLeaguesFragment())
                }
            }
            R.id.layoutQuiz -> {
                if (selectedTab != 3) {
                    selectedTab = 3
                    selectTab(view as ConstraintLayout)
                    replaceFragment(HomeQuizFragment())
                }
            }
        }
    }
}
