/*
 * Shows the user's leaderboards in a vertical list split into monthly and seasonal tabs, under a
 * header with coins, gems and avatar. setupUi attaches observers for the shared coin state and the
 * view model's list and buy states, then loads the selected tab. Each tab switch installs a new
 * empty adapter and launches the load again in the view model's scope. Item clicks either open a
 * purchase dialog for restricted leagues or open the detail screen, and they are ignored while the
 * loading animation is showing.
 */
package com.lanlador.cleansheet.ui.leaderboard

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cleansheet.ui.BaseTabFragment
import app.chat.binding.CountTextBinder
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import fantasy.season.FantasyLeague
import app.leaderboard.LeaderboardEntry
import de.hdodenhof.circleimageview.CircleImageView
import app.dialog.InfoDialog
import app.util2.ViewUtils
import app.util2.loadImageUrl
import app.util2.widthPercent
import kotlinx.coroutines.launch
import app.ui.leaderboard.BuyLeaderboardAction
import app.ui.leaderboard.BuyLeaderboardDialog
import app.ui.leaderboard.LeaderBoardObserver
import app.ui.leaderboard.LeaderboardListAdapter
import app.ui.leaderboard.LoadLeaderboardCoroutine
import model.UserModel

class LeaderBoardListFragment :
    BaseTabFragment(R.layout.fragment_leader_board_list) {

    val viewModel: LeaderBoardListViewModel by viewModels()

    /**
     * Tab codes held by selectedTab; the selected value is also passed to LoadLeaderboardCoroutine
     * as the leaderboard type.
     */
    private val TAB_SEASONAL = 1
    private val TAB_MONTHLY = 2

    var selectedTab = TAB_MONTHLY

    /**
     * The league last clicked; cleared on every reload and set again by handleItemClick.
     */
    var currentLeaderboard: FantasyLeague? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Gate for item clicks: onAdLoaded clears it when the loading animation appears, and onPrepare
     * sets it again when the animation is hidden, so taps made during a load do nothing.
     */
    private var isContentShown=true
    /**
     * Passed to BuyLeaderboardDialog; nothing in this class changes it from DEFAULT_INDEX.
     */
    var currentPage =DEFAULT_INDEX

    override fun onPrepare() {

        val lottieView = requireView().findViewById<LottieAnimationView>(R.id.lottieView)
        ViewUtils.setVisible(lottieView, false)
        isContentShown=true
    }

    /**
     * Layout manager first, then observers, then the first load, then listeners; the final
     * updateTabs repeats styling that loadLeaderboards already applied.
     */
    override fun setupUi() {
        val bannerView = requireView().findViewById<FrameLayout>(R.id.bannerView)
        hideAds(bannerView)

        setupRecycler()
        observeData()
        loadLeaderboards()
        setupClickListeners()
        updateTabs()
    }

    override fun onValueChanged(value: LeaderboardEntry) {
        requireView().findViewById<TextView>(R.id.textCoin).text = value.coinCount.toString()
        CountTextBinder.bindCountText(value, requireView().findViewById<TextView>(R.id.textGem))

    }

    override fun onUserChanged(userModel: UserModel) {
        val imageProfile = requireView().findViewById<CircleImageView>(R.id.imageProfile)
        imageProfile.loadImageUrl(userModel.avatar, R.drawable.ic_default_avatar)
    }


    override fun onAdLoaded() {
        ViewUtils.setVisible(requireView().findViewById<LottieAnimationView>(R.id.lottieView), true)
        this.isContentShown=false
    }



    /**
     * A null item does nothing; otherwise the league goes under the key "MODEL", which
     * LeaderBoardDetailFragment reads back with getSerializable.
     */
    fun openDetail(item: FantasyLeague?) {
        item?.let {
            findNavController()
                .navigate(
                    R.id.leaderBoardDetailFragment, Bundle().apply {
                        putSerializable("MODEL", it)
                    }
                )
        }
    }



    private fun setupRecycler() {
        val recycleView = requireView().findViewById<RecyclerView>(R.id.recycleView)

        recycleView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    /**
     * All three observers are the same LeaderBoardObserver class, told apart by the index: 0 for
     * the shared coin state, 1 for the list, 2 for purchases.
     */
    private fun observeData() {
        sharedViewModel.coinState.observe(viewLifecycleOwner, LeaderBoardObserver(this, 0))

        viewModel.listState.observe(viewLifecycleOwner, LeaderBoardObserver(this, 1))

        viewModel.buyState.observe(viewLifecycleOwner, LeaderBoardObserver(this, 2))
    }

    /**
     * Shows the animation and blocks clicks first. It then swaps in an adapter with an empty list,
     * so the old tab's rows vanish before the new request returns. The tab is copied into type
     * before launching, so the coroutine keeps the tab selected at call time.
     */
    private fun loadLeaderboards() {
        onAdLoaded()
        // Rows are sized to 47 percent of the width, and clicks on them go to handleItemClick
        // along with the clicked child view.
        requireView().findViewById< RecyclerView>(R.id.recycleView ).adapter = LeaderboardListAdapter(requireContext(),
            emptyList(),
            widthPercent(47),
            { view: View, item: FantasyLeague -> handleItemClick(view, item) }
        )
        currentLeaderboard = null
        updateTabs()
        val type = selectedTab
        viewModel.viewModelScope.launch {
            LoadLeaderboardCoroutine(viewModel, type)
        }
    }

    /**
     * Resets both labels to the inactive style and then restyles only the selected one; any value
     * other than TAB_MONTHLY is styled as seasonal.
     */
    private fun updateTabs() {
        listOf(
            requireView().findViewById<TextView>(R.id.textMonthlyLeagues),
            requireView().findViewById<TextView>(R.id.textSeasonalLeagues)
        ).apply {
                styleInactiveTabs(this)
            }

        if (selectedTab == TAB_MONTHLY) {
            styleActiveTab(requireView().findViewById<TextView>(R.id.textMonthlyLeagues))
        } else {
            styleActiveTab(requireView().findViewById<TextView>(R.id.textSeasonalLeagues))
        }
    }

    private fun setupClickListeners() {
        with(requireView()) {
            findViewById<TextView>(R.id.textMonthlyLeagues).setOnClickListener(this@LeaderBoardListFragment)

            findViewById<TextView>(R.id.textSeasonalLeagues).setOnClickListener(this@LeaderBoardListFragment)

            findViewById<ImageView>(R.id.imageBack).setOnClickListener(this@LeaderBoardListFragment)

            findViewById<TextView>(R.id.textCoin).setOnClickListener(this@LeaderBoardListFragment)

            findViewById<TextView>(R.id.textGem).setOnClickListener(this@LeaderBoardListFragment)

            findViewById<CircleImageView>(R.id.imageProfile).setOnClickListener(this@LeaderBoardListFragment)
        }
    }

    /**
     * A tab click reloads only when the tab actually changes, so tapping the active tab does not
     * restart the request.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.textMonthlyLeagues -> {
                if (selectedTab != TAB_MONTHLY) {
                    selectedTab = TAB_MONTHLY
                    loadLeaderboards()
                }
            }
            R.id.textSeasonalLeagues -> {
                if (selectedTab != TAB_SEASONAL) {
                    selectedTab = TAB_SEASONAL
                    loadLeaderboards()
                }
            }
            R.id.imageBack -> {
                findNavController().navigateUp()
            }
            R.id.imageProfile -> {
                navigateToProfile()
            }
            R.id.imageShop,
            R.id.textCoin,
            R.id.textGem -> {
                navigateToShop()
            }
        }
    }

    /**
     * Does nothing while isContentShown is false. Otherwise it remembers the league, and the child
     * view id picks the action. For imageBack, a restricted league opens the purchase dialog with
     * the current page, and any other league opens the detail screen. For imageInfo, the league's
     * name and description are shown.
     */
    fun handleItemClick(view: View, item: FantasyLeague)= run {
        if (isContentShown) {
            currentLeaderboard = item
            when (view.id) {
                R.id.imageBack -> {
                    if (item.isRestricted) {
                        BuyLeaderboardDialog(
                            requireActivity(),
                            item,
                            currentPage,
                            BuyLeaderboardAction(this)
                        ).show()
                    } else {
                        openDetail(item)
                    }

                }
                R.id.imageInfo -> {
                    InfoDialog(requireActivity(), item.faName, item.description, 1).show()
                }
            }

        }

    }
}
