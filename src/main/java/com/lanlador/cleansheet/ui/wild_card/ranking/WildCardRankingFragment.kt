/*
 * Shows a paged leaderboard for one wild card competition, with the user's coin count, gem count
 * and avatar in a header. setupUi reads the model, wires the click listeners, builds the list with
 * WildCardRankingAdapter over the rankingItems list, starts observing WildCardRankingViewModel and
 * requests the first page. Later pages are requested from the endless scroll callback. pageNumber
 * advances after each request, and hasMore decides whether a request is sent at all. The info icon
 * opens the rewards screen with the same model.
 */
package com.lanlador.cleansheet.ui.wild_card.ranking

import adapter.WildCardRankingAdapter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cleansheet.ui.BaseTabFragment
import app.chat.binding.CountTextBinder
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import app.model.wildcard.WildCardDataModel
import de.hdodenhof.circleimageview.CircleImageView
import app.ui.dispatch.CallbackRouter
import app.util2.setVisible as visible
import app.leaderboard.LeaderboardEntry
import model.UserModel
import app.common.EndlessScrollListener
import wildcard.WildCardRankingDataModel

class WildCardRankingFragment :
    BaseTabFragment(R.layout.fragment_wild_card_ranking) {

    private lateinit var wildCardDataModel: WildCardDataModel
    private val viewModel: WildCardRankingViewModel by viewModels()
    val rankingItems = mutableListOf<WildCardRankingDataModel>()
    /**
     * Lazy, so wildCardDataModel is read only when the adapter is built in setupRecyclerView,
     * after readArguments has set it.
     */
    private val columnCount by lazy { wildCardDataModel.colorValue }
    /**
     * One-based index of the next page to request. It is incremented as soon as a request is sent,
     * not when the result arrives.
     */
    private var pageNumber = 1
    private val pageSize = 20
    var hasMore = true

    override fun onPrepare() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).visible(false)
    }

    override fun setupUi() {
        readArguments()
        setupListeners()
        setupRecyclerView()
        observeViewModel()
        loadNextPage()
    }

    override fun onValueChanged(value: LeaderboardEntry) {
        requireView().findViewById<TextView>(R.id.textCoin).text = value.coin.toString()
        // The gem text is formatted by CountTextBinder from the same entry that supplies the coin
        // count.
        CountTextBinder.bindCountText(value, requireView().findViewById(R.id.textGem))
    }

    override fun onUserChanged(userModel: UserModel) {
        loadImageUrl(
            requireView().findViewById<CircleImageView>(R.id.imageProfile),
            userModel.avatar,
            R.drawable.ic_default_avatar
        )

    }

    override fun onAdLoaded() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).visible(true)
    }

    private fun setupRecyclerView() {
        val layoutManager = GridLayoutManager(context, 1)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycleView).apply {
            this.layoutManager = layoutManager
            // The adapter gets the rankingItems list itself, so changes made to that list are what
            // the adapter shows.
            adapter = WildCardRankingAdapter(
                requireContext(), 0, rankingItems, columnCount
            )
        }
        recyclerView.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Pages past the first are requested only once at least pageSize items are
                // counted. For example, 12 items sends nothing, while 20 items sends page 2.
                if (totalItemsCount >= pageSize) {
                    loadNextPage()
                }
            }

            override fun onScrollDelta(dy: Int) {}
        })
    }

    private fun observeViewModel() {
        viewModel.rankingLiveData.observe(viewLifecycleOwner, CallbackRouter(this))
    }

    private fun loadNextPage() {
        // Returns early if readArguments has not yet set the lateinit model, since reading it
        // would throw.
        if (!::wildCardDataModel.isInitialized) return
        if (hasMore) {
            viewModel.loadRankingPage(
                wildCardDataModel,
                pageNumber,
                pageSize,
            )
            // Advancing here, right after sending, means the next scroll callback asks for the
            // following page even if this one is still loading.
            pageNumber += 1
        }
    }

    private fun readArguments() {
        wildCardDataModel = requireArguments().getSerializable("MODEL") as WildCardDataModel
    }

    private fun setupListeners() {
        requireView().findViewById<ImageView>(R.id.imageInfo).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageBack).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textCoin).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textGem).setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.imageProfile).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageInfo).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Every click goes to the base class first; only imageInfo gets extra handling here.
        super.onClick(v)
        when (v.id) {
            R.id.imageInfo -> {
                findNavController().navigate(
                    R.id.wildCardRewardsFragment, Bundle().apply {
                        // Passes the model under the same "MODEL" key that this fragment reads its
                        // own arguments from.
                        putSerializable("MODEL", wildCardDataModel)
                    }
                )
            }
        }
    }

}
