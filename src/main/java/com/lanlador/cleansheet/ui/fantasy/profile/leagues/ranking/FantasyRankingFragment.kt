/*
 * Shows a fantasy league's leaderboard as a paged list, with a header filled from the fragment's
 * arguments. setupUi sets up the header, the click handlers, the list and the observer before it
 * requests the first page. The scroll listener then asks for further pages through loadRankings,
 * which starts the fetch on the view model's scope and advances currentPage. Every page request is
 * gated by hasMorePages and by isLoading; onAdLoaded sets isLoading and onPrepare clears it, each
 * also toggling the Lottie animation. The user id from onUserChanged is passed to the adapter as
 * its selected team id.
 */
package com.lanlador.cleansheet.ui.fantasy.profile.leagues.ranking

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cleansheet.ui.BaseTabFragment
import app.chat.binding.CountTextBinder.bindCountText
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import app.common.EndlessScrollListener
import de.hdodenhof.circleimageview.CircleImageView
import fantasy.detail.FantasyLeaderboardDetailData
import app.util2.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.UserModel
import app.di.ResultObserver
import ranking.RankingFetchCoroutine as FantasyLeaderboardFetchContinuation
import ranking.RankingAdapter
import app.leaderboard.LeaderboardEntry

class FantasyRankingFragment : BaseTabFragment(R.layout.fragment_fantasy_ranking) {
    companion object {
        const val DEFAULT_INT = 0
    }

    private val viewModel: FantasyRankingViewModel by viewModels()
    /**
     * The same list object is passed by reference to RankingAdapter in setupRecyclerView.
     */
    @JvmField val rankingItems = mutableListOf<FantasyLeaderboardDetailData>()
    private val pageSize = 20
    /**
     * Next page to request, starting at 1; it advances as soon as a fetch is launched, not when
     * the fetch returns.
     */
    private var currentPage = 1
    @JvmField var hasMorePages = true
    private var isLoading = false
    /**
     * Holds the user id from onUserChanged and stays 0 until then, so the adapter receives 0 if
     * the list is built first.
     */
    private var userRank = 0

    override fun setupUi() {
        setupHeader()
        setClickListeners()
        setupRecyclerView()
        observeViewModel()
        // Runs last, so the adapter and the observer already exist when the first page is
        // requested.
        loadRankings()
    }

    override fun onUserChanged(userModel: UserModel) {
        requireView().run {
            loadImageUrl(
                findViewById(R.id.imageProfile),
                userModel.avatar,
                R.drawable.ic_default_avatar,
            )
            // Stored for setupRecyclerView and also pushed straight to an existing adapter; the
            // as? cast leaves things unchanged when the adapter is missing or of another type.
            userRank = userModel.id
            (findViewById<RecyclerView>(R.id.recycleView)?.adapter as? RankingAdapter)?.selectedTeamId =
                userRank
        }
    }

    override fun onValueChanged(value: LeaderboardEntry) {
        requireView().run {
            findViewById<TextView>(R.id.textCoin).text = value.coin.toString()
            bindCountText(value, findViewById(R.id.textGem))
        }
    }

    override fun onAdLoaded() {
        // While this is true, loadRankings launches nothing, so scrolling cannot request pages
        // while the animation is shown.
        isLoading = true
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(true)
    }

    override fun onPrepare() {
        isLoading = false
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(false)
    }

    private fun setupRecyclerView() {
        // A grid with one column, so rows stack like a plain vertical list.
        val gridLayoutManager = GridLayoutManager(context, 1)
        val paginationScrollListener = PaginationScrollListener(gridLayoutManager, this)
        val rankingAdapter = RankingAdapter(requireContext(), rankingItems, userRank)
        requireView().findViewById<RecyclerView>(R.id.recycleView).apply {
            layoutManager = gridLayoutManager
            adapter = rankingAdapter
            addOnScrollListener(paginationScrollListener)
        }
    }

    private class PaginationScrollListener(layoutManager: GridLayoutManager, private val fragment: FantasyRankingFragment) :
        EndlessScrollListener(layoutManager) {
        override fun onScrollDelta(dy: Int) {}
        override fun onLoadMore(page: Int, totalItemCount: Int, view: RecyclerView) {
            // Only page further once a full page has been received
            if (totalItemCount >= fragment.pageSize) {
                // With pageSize 20, a first response of 15 rows leaves totalItemCount at 15, so no
                // second page is requested.
                fragment.loadRankings()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.rankingLiveData.observe(viewLifecycleOwner, ResultObserver(this))
    }

    private fun loadRankings() {
        // Bundle.getInt returns 0 for any missing key, so an absent id is sent as 0.
        val competitionId = requireArguments().getInt("FANTASY_LEAGUE_ID")
        val roundId = requireArguments().getInt("CUSTOM")
        val seasonId = requireArguments().getInt("CUSTOM_LEAGUE_ID")
        // On the first call currentPage is 1, so page 1 is requested and currentPage becomes 2
        // before the fetch finishes.
        if (hasMorePages && !isLoading) {
            // The page is taken before it is advanced below
            val page = currentPage
            // The fetch runs in the view model's scope on the IO dispatcher, so it survives view
            // recreation and stays off the main thread.
            viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = { FantasyLeaderboardFetchContinuation(
                    viewModel,
                    competitionId,
                    roundId,
                    seasonId,
                    page,
                    pageSize
                ) }
            )
            currentPage++
        }
    }

    private fun setupHeader() {
        val week = requireArguments().getInt("WEEK")
        val inviteCode = requireArguments().getString("INVITE_CODE")
        val leagueName = requireArguments().getString("LEAGUE_NAME")
        requireView().run {
            findViewById<TextView>(R.id.textLeagueName).text =
                getString(R.string.fantasyLeaderboard, leagueName)
            findViewById<TextView>(R.id.textInvitationCode).text =
                inviteCode.orEmpty()
            findViewById<TextView>(R.id.textLeagueWeek).text =
                week.toString()
            // A null or empty invite code hides both the score row and the invitation row.
            val isScore = !inviteCode.isNullOrEmpty()
            findViewById<LinearLayout>(R.id.layoutScore).setVisible(isScore)
            findViewById<LinearLayout>(R.id.layoutInvitationCode).setVisible(isScore)
        }
    }

    private fun setClickListeners() {
        requireView().run {
            // The fragment listens to all six views, but onClick handles only two ids and leaves
            // the rest to the base class.
            findViewById<LinearLayout>(R.id.layoutInvitationCode).setOnClickListener(this@FantasyRankingFragment)
            findViewById<ImageView>(R.id.imageInfo).setOnClickListener(this@FantasyRankingFragment)
            findViewById<ImageView>(R.id.imageBack).setOnClickListener(this@FantasyRankingFragment)
            findViewById<TextView>(R.id.textCoin).setOnClickListener(this@FantasyRankingFragment)
            findViewById<TextView>(R.id.textGem).setOnClickListener(this@FantasyRankingFragment)
            findViewById<CircleImageView>(R.id.imageProfile).setOnClickListener(this@FantasyRankingFragment)
        }
    }

    override fun onClick(view: View) {
        // The base handler runs first for every click, including the two handled below.
        super.onClick(view)
        when (view.id) {
            R.id.layoutInvitationCode -> {
                // Falls back to an empty string when the argument is missing.
                val inviteCode = requireArguments().getString("INVITE_CODE", "")
                copyToClipboard2(inviteCode, getString(R.string.messageWasCopied))
            }

            R.id.imageInfo -> {
                val navController = findNavController()
                val leagueId = requireArguments().getInt("FANTASY_LEAGUE_ID")
                // Only the league id is forwarded to the rules screen.
                val bundle = Bundle()
                bundle.putInt("FANTASY_LEAGUE_ID", leagueId)
                navController.navigate(R.id.fantasyRulesFragment, bundle, null)
            }
        }
    }
}
