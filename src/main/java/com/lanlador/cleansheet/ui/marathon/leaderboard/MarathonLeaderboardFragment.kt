/*
 * Shows a marathon leaderboard and loads it page by page as the list scrolls. setupUi reads the
 * model, fills the header, attaches the adapter and endless-scroll listener, observes results
 * through ResultObserver, wires the back button and loads the first page. The loading flag lets
 * only one request run at a time: onAdLoaded sets it and shows the animation before each request,
 * and onPrepare clears it and hides the animation. Fetched rows are meant to go into items, the
 * same list the adapter draws from.
 */
package com.lanlador.cleansheet.ui.marathon.leaderboard

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.marathon.leaderboard.LeaderboardAdapter
import app.cleansheet.ui.BaseTabFragment
import app.common.DateUtils
import app.common.EndlessScrollListener
import app.di.ResultObserver
import app.util2.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import kotlinx.coroutines.launch
import model.marathon.MarathonDataModel
import marathon.leaderboard.MarathonRankModel

class MarathonLeaderboardFragment : BaseTabFragment(R.layout.fragment_marathon_leaderboard) {

    private val viewModel by viewModels<MarathonLeaderBoardViewModel>()

    private var model: MarathonDataModel? = null
    /**
     * True from the start of a request until onPrepare runs; loadNextPage does nothing while it is
     * set.
     */
    private var loading = false

    /**
     * While false, loadNextPage returns at once.
     */
    var canLoadMore = true
    private val pageSize = 20
    /**
     * The next page to request: 1 for the first call, then 2, 3, and so on.
     */
    private var nextPage = 1

    /**
     * The adapter holds this same list, so changes to it show up after the adapter is notified.
     */
    val items = ArrayList<MarathonRankModel>()
    val adapter by lazy { LeaderboardAdapter(requireContext(), items) }

    override fun onPrepare() {
        val lottieView = requireView().findViewById<LottieAnimationView>(R.id.lottieView)
        ViewUtils.setVisible(lottieView, false)
        loading = false
    }

    override fun setupUi() {
        model = requireArguments().getSerializable("MODEL") as MarathonDataModel?

        bindHeader()
        setupRecycler()
        observeData()
        setupBackButton()

        loadNextPage()
    }

    override fun onAdLoaded() {
        val lottieView = requireView().findViewById<LottieAnimationView>(R.id.lottieView)
        ViewUtils.setVisible(lottieView, true)
        loading = true
    }

    private fun setupRecycler() {
        val layoutManager = GridLayoutManager(context, 1)
        val listener = object : EndlessScrollListener(layoutManager) {
            override fun onScrollDelta(deltaY: Int) {
            }

            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // A further page is requested only once at least a full page is listed; with 12
                // rows nothing more loads, while with 20 rows, scrolling to the end requests page
                // 2.
                if(totalItemsCount >= pageSize) {
                    loadNextPage()
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recycleView).apply {
            this.layoutManager = layoutManager
            this.adapter = this@MarathonLeaderboardFragment.adapter

            addOnScrollListener(listener)
        }
    }

    private fun observeData() {
        viewModel.resultLiveData.observe(viewLifecycleOwner, ResultObserver(this))
    }

    private fun loadNextPage() {
        if(!canLoadMore || loading) return

        // Sets loading before the request starts, so any scroll callbacks during the request are
        // ignored.
        onAdLoaded()

        val leaderBoardViewModel = viewModel
        val marathonId = model?.marathonId?: -1
        // Page and size are captured before nextPage changes below, so the coroutine asks for the
        // page that was current at this call.
        val page = nextPage
        val size = pageSize
        leaderBoardViewModel.viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here.
            leaderBoardViewModel.resultLiveData.value =
                leaderBoardViewModel.repository.getLeaderboard(marathonId, page, size)
        }

        // The counter moves on as soon as the request is launched, not when the result arrives, so
        // a failed page is not requested again.
        nextPage++
    }

    private fun bindHeader() {
        model?.let {
            // The adapter gets the marathon's question count as its maximum score.
            adapter.maxScore = it.questionCount
            val remainingString = DateUtils.formatRemaining(it.expDate, getString(R.string.endLeague))
            requireView().findViewById<TextView>(R.id.textRemaining).text = remainingString
        }
    }

    private fun setupBackButton() {
        requireView().findViewById<ImageView>(R.id.imageBack).setOnClickListener(this)
    }

    companion object {
        const val initialPage = 0
    }
}
