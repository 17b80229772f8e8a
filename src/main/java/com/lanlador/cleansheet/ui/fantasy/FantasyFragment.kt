/*
 * Shows the fantasy home grid and a header with the user's coins, gems and avatar, filled through
 * BaseTabFragment callbacks. setupUi registers a ResultObserver on the view model's result holder.
 * loadTeams then fills that holder on an IO thread with the first page of fantasy leagues. The
 * Lottie view is hidden in onPrepare and shown only when onAdLoaded fires. Every view is found
 * through requireView, so these methods must run only while the fragment's view exists.
 */
package com.lanlador.cleansheet.ui.fantasy

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cleansheet.ui.BaseTabFragment
import app.chat.binding.CountTextBinder.bindCountText
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.leaderboard.LeaderboardEntry
import model.UserModel
import app.di.ResultObserver
import app.util2.setVisible

/**
 * Fantasy home screen: a two-column grid together with the user's coins, gems and avatar.
 */
class FantasyFragment : BaseTabFragment(R.layout.fragment_fantasy) {

    private val viewModelDelegate by viewModels<FantasyViewModel>()

    override fun onPrepare() = requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(false)

    override fun setupUi() {
        observeCoins()
        setupClickListeners()
        setupRecycler()
        loadTeams()
    }

    /**
     * Coins are shown as a plain number, while the gem text is left to bindCountText, which
     * receives the whole entry.
     */
    override fun onValueChanged(value: LeaderboardEntry) {
        requireView().findViewById<TextView>(R.id.textCoin).text = value.coins.toString()
        bindCountText(value, requireView().findViewById<TextView>(R.id.textGem))
    }

    override fun onUserChanged(userModel: UserModel) {
        loadImageUrl(requireView().findViewById<CircleImageView>(R.id.imageProfile), userModel.avatar, R.drawable.ic_default_avatar)
    }


    override fun onAdLoaded() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(true)
    }

    fun setupRecycler() {
        requireView().findViewById<RecyclerView>(R.id.recycleView).apply {
            // Two spans give the two-column grid.
            layoutManager = GridLayoutManager(context, 2)
        }
    }

    /**
     * Observes the leagues result that loadTeams posts. The observer is tied to
     * viewLifecycleOwner, so it stops when the view is destroyed.
     */
    fun observeCoins() {
        viewModelDelegate.resultLiveData.observe(viewLifecycleOwner, ResultObserver(this))
    }

    fun loadTeams() {
        sharedViewModel.refresh()
        val viewModel = viewModelDelegate
        // First page, 20 items per page
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs on an IO thread. The coroutine belongs to
            // viewModelScope, so it is cancelled when the view model is cleared, not when the view
            // goes away.
            viewModel.resultLiveData.postValue(viewModel.repository.getFantasyLeagues(1, 20))
        }
    }

    fun setupClickListeners() {
        requireView().findViewById<TextView>(R.id.textCoin).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textGem).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageShop).setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.imageProfile).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageLeaderboard).setOnClickListener(this)
    }
}
