/*
 * Displays a fantasy league's rules in a one-column list, with the user's avatar, coins and gems
 * in a header. setupUi attaches the observer to the view model's LiveData before loadRules starts
 * the fetch. loadRules reads the league id from the arguments and fetches on an IO coroutine in
 * the view model's scope, then posts the result back through that LiveData.
 */
package com.lanlador.cleansheet.ui.fantasy.rule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import de.hdodenhof.circleimageview.CircleImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.chat.binding.CountTextBinder
import com.foothub.android.R
import app.di.ResultObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.leaderboard.LeaderboardEntry
import model.UserModel
import app.cleansheet.ui.BaseTabFragment
import app.util2.setVisible as handleVisibility

class FantasyRulesFragment : BaseTabFragment(R.layout.fragment_fantasy_rules) {

    private val viewModel: FantasyRulesViewModel by viewModels()

    // The views of fragment_fantasy_rules, looked up in the current view.
    private val lottieView get() = requireView().findViewById<LottieAnimationView>(R.id.lottieView)
    /**
     * Each read runs findViewById again, and requireView throws if the fragment has no view.
     */
    private val imageProfile get() = requireView().findViewById<CircleImageView>(R.id.imageProfile)
    private val imageBack get() = requireView().findViewById<ImageView>(R.id.imageBack)
    private val textCoin get() = requireView().findViewById<TextView>(R.id.textCoin)
    private val textGem get() = requireView().findViewById<TextView>(R.id.textGem)
    private val recycleView get() = requireView().findViewById<RecyclerView>(R.id.recycleView)

    /**
     * Inflates without attaching, since the container attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_fantasy_rules, container, false)
    }

    override fun onPrepare() {
        lottieView.handleVisibility(false)
    }

    override fun setupUi() {
        observeViewModel()
        setupClickListeners()
        setupRecyclerView()
        loadRules()
    }

    override fun onUserChanged(userModel: UserModel) {
        loadImageUrl(imageProfile, userModel.avatar, R.drawable.ic_default_avatar)
    }

    /**
     * Coins are shown as a plain number, while gem text is formatted by CountTextBinder from the
     * whole entry.
     */
    override fun onValueChanged(value: LeaderboardEntry) {
        textCoin.text = value.coin.toString()
        CountTextBinder.bindCountText(value, textGem)
    }

    override fun onAdLoaded() {
        lottieView.handleVisibility(true)
    }

    fun setupRecyclerView() {
        recycleView.apply {
            // A span count of 1 gives a single-column list.
            layoutManager = GridLayoutManager(context, 1)
        }
    }

    fun observeViewModel() {
        viewModel.uiState.observe(viewLifecycleOwner, ResultObserver(this))
    }

    fun loadRules() {
        // Shows the Lottie view as the fetch begins.
        onAdLoaded()
        // requireArguments throws without arguments, and getInt returns 0 if the key is missing.
        val leagueId = requireArguments().getInt("FANTASY_LEAGUE_ID")
        // Fetch the league's rules off the main thread
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs on an IO thread, where setValue would throw.
            viewModel.uiState.postValue(viewModel.repository.getFantasyRules(leagueId))
        }
    }

    fun setupClickListeners() {
        // The fragment itself is passed as the click listener for all four views.
        imageBack.setOnClickListener(this)
        textCoin.setOnClickListener(this)
        textGem.setOnClickListener(this)
        imageProfile.setOnClickListener(this)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
