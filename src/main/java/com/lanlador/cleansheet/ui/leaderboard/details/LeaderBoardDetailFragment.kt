/*
 * Shows the ranking of one league page by page in a single-column grid. setupUi reads the league
 * from the "MODEL" argument, wires the recycler with an endless-scroll listener, observes
 * itemsState through ResultObserver and requests page 1. Later pages are requested on scroll
 * through getRanking in the view model's scope. The loading animation stays visible until
 * onPrepare hides it and drops a trailing null entry from the items list shared with the adapter.
 */
package com.lanlador.cleansheet.ui.leaderboard.details

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cleansheet.ui.BaseTabFragment
import app.chat.binding.CountTextBinder
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import fantasy.season.FantasyLeague
import app.leaderboard.LeaderboardEntry
import app.items.LifeStatItem
import de.hdodenhof.circleimageview.CircleImageView
import app.dialog.InfoDialog
import app.leaderboard.RankingModel
import app.util2.ViewUtils
import app.util2.loadImageUrl
import kotlinx.coroutines.launch
import model.UserModel
import app.di.ResultObserver
import leaderboard.LeaderBoardAdapter
import leaderboard.getRanking
import app.common.DateUtils
import app.common.EndlessScrollListener

class LeaderBoardDetailFragment :
    BaseTabFragment(R.layout.fragment_leader_board_detail) {

    private val viewModel: LeaderBoardDetailViewModel by viewModels()

    /**
     * Backing list shared with the adapter; entries may be null, and a trailing null is removed by
     * onPrepare.
     */
    val items = mutableListOf<RankingModel?>()
    private val PAGE_SIZE = 20
    /**
     * Next page to request, starting at 1; it advances as soon as a request is launched, not when
     * the response arrives.
     */
    private var currentPage = 1
    /**
     * This class only reads it; loadNextPage returns early once it is false.
     */
    var hasMore = true

    private lateinit var currentLeaderboard: FantasyLeague

    val adapter by lazy {
        LeaderBoardAdapter(requireContext(), items)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onPrepare() {

        ViewUtils.setVisible(requireView().findViewById<LottieAnimationView>(R.id.lottieView), false)
        // After removal, items.size equals the old last index: with 21 entries, the null at index
        // 20 is removed and notifyItemRemoved(20) is sent.
        if (items.isNotEmpty() && items.last() == null) {
            items.removeAt(items.lastIndex)
            requireView().findViewById<RecyclerView>(R.id.recycleView).adapter?.notifyItemRemoved(items.size)
        }
    }

    override fun setupUi() {
        // Must come first, because currentLeaderboard is lateinit and the lines below read it; the
        // cast expects the argument put there by LeaderBoardListFragment.openDetail.
        currentLeaderboard = requireArguments().getSerializable("MODEL") as FantasyLeague

        val bannerView = requireView().findViewById<FrameLayout>(R.id.bannerView)
        hideAds(bannerView)
        ViewUtils.setVisible(requireView().findViewById<ImageView>(R.id.imageInfo), true)

        setupRecycler()
        observeData()
        setupClickListeners()
        loadNextPage()

        requireView().findViewById<TextView>(R.id.textRemainingLeague).text = DateUtils.getRemainingText(currentLeaderboard.endTime, getString(R.string.endLeague))
        requireView().findViewById<TextView>(R.id.textXpRatio).text = currentLeaderboard.ratio.toString()
        requireView().findViewById<TextView>(R.id.textLeagueName).text = currentLeaderboard.faName
    }

    override fun onValueChanged(value: LeaderboardEntry) {
        requireView().findViewById<TextView>(R.id.textCoin).text = value.coinCount.toString()
        CountTextBinder.bindCountText(value, requireView().findViewById<TextView>(R.id.textGem))
    }

    override fun onUserChanged(userModel: UserModel) {
        val imageProfile = requireView().findViewById<CircleImageView>(R.id.imageProfile)
        imageProfile.loadImageUrl(userModel.avatar, R.drawable.ic_default_avatar)
    }

    override fun onResume() {
        super.onResume()
        showInfoTip()
    }

    private fun setupRecycler() {
        val manager = GridLayoutManager(context, 1)

        val infoScrollListener = object : EndlessScrollListener(manager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // More is loaded only once the list holds at least PAGE_SIZE (20) items, so a
                // first page shorter than that never triggers another request; the listener's own
                // page number is ignored in favour of currentPage.
                if (totalItemsCount >= PAGE_SIZE) {
                    loadNextPage()
                }

            }

            override fun onScrollDelta(delta: Int) {

            }
        }

        requireView().findViewById<RecyclerView>(R.id.recycleView).apply {
            layoutManager = manager
            adapter = this@LeaderBoardDetailFragment.adapter
            addOnScrollListener(infoScrollListener)
        }
    }
    /**
     * Registers a tutorial tip on the info icon, keyed by this class's name; it runs on every
     * resume.
     */
    private fun showInfoTip() {
        val viewList= mutableListOf<LifeStatItem>()
        viewList.add(LifeStatItem(R.string.t_leader_board_imageInfo,
            requireView().findViewById<ImageView>(R.id.imageInfo)))
        showTutorial(LeaderBoardDetailFragment::class.java.name,viewList)

    }


    private fun observeData() {
        viewModel.itemsState.observe(viewLifecycleOwner, ResultObserver(this))
    }

    /**
     * The id and page are captured before launching, so the coroutine keeps them after currentPage
     * is incremented. Two scroll triggers before a response therefore request consecutive pages,
     * such as 2 and 3.
     */
    private fun loadNextPage() {
        if (!hasMore) return

        ViewUtils.setVisible(requireView().findViewById<LottieAnimationView>(R.id.lottieView), true)
        val leaderboardId = currentLeaderboard.id
        val page = currentPage
        viewModel.viewModelScope.launch {
            viewModel.getRanking(leaderboardId, page, PAGE_SIZE)

        }
        currentPage++

    }

    private fun setupClickListeners() {
        with(requireView()) {
            findViewById<ImageView>(R.id.imageInfo).setOnClickListener(this@LeaderBoardDetailFragment)

            findViewById<ImageView>(R.id.imageBack).setOnClickListener(this@LeaderBoardDetailFragment)

            findViewById<TextView>(R.id.textCoin).setOnClickListener(this@LeaderBoardDetailFragment)

            findViewById<TextView>(R.id.textGem).setOnClickListener(this@LeaderBoardDetailFragment)

            findViewById<CircleImageView>(R.id.imageProfile).setOnClickListener(this@LeaderBoardDetailFragment)

        }
    }

    /**
     * The view goes to super.onClick first; only the info icon, which shows the league's name and
     * description, is handled here.
     */
    override fun onClick(view: View) {
        super.onClick(view)

        when (view.id) {
            R.id.imageInfo -> {
                with(currentLeaderboard) {
                    InfoDialog(requireActivity(), faName, description, 1).show()
                }

            }


        }
    }
}
