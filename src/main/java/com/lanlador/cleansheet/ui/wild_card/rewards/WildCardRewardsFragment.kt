/*
 * Shows one wild card's rewards: setupUi reads the card passed under "MODEL", observes the view
 * model's state and launches the rewards fetch on an IO coroutine. The Lottie view is hidden when
 * loading starts and takes the data layout's place once an ad loads. showRewardDetails fills the
 * title, the description and a one-column options list tinted with the card's colour. The rules
 * button opens the rules dialog with the same card.
 */
package com.lanlador.cleansheet.ui.wild_card.rewards

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cleansheet.ui.BaseTabFragment
import app.leaderboard.LeaderboardEntry
import app.model.wildcard.WildCardDataModel
import app.ui.dispatch.CallbackRouter
import app.ui.wildcard.getRewards
import app.ui.wildcard.WildCardRewardAdapter
import app.util2.setVisible
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.google.android.material.button.MaterialButton
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.UserModel
import wildcard.reward.WildCardRewardsState

class WildCardRewardsFragment : BaseTabFragment(R.layout.fragment_wild_card_reward) {

    override fun onPrepare() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(false)
    }

    lateinit var wildCardModel: WildCardDataModel
    lateinit var rewardModel : WildCardRewardsState
    val viewModel by viewModels<WildCardRewardViewModel>()

    override fun setupUi() {
        // This is read first because loadRewards, showRewardDetails and onClick all use
        // wildCardModel; a missing or differently typed "MODEL" entry makes this cast throw.
        wildCardModel = requireArguments().getSerializable("MODEL")
                as WildCardDataModel
        observeBalance()
        loadRewards()
        setClickListeners()
        initRecyclerView()
    }

    override fun onValueChanged(value: LeaderboardEntry) {

        requireView().findViewById<TextView>(R.id.textCoin).text = value.amount.toString()
        requireView().findViewById<TextView>(R.id.textGem).text = value.count.toString()
    }

    override fun onUserChanged(userModel: UserModel) {
        loadImageUrl(requireView().findViewById(R.id.imageProfile),
            userModel.avatar, R.drawable.ic_default_avatar)
    }

    override fun onAdLoaded() {
        // Swaps the data layout for the animation, the reverse of what onPrepare and
        // showRewardDetails set.
        requireView().findViewById<ConstraintLayout>(R.id.layoutData).setVisible(false)
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(true)
    }

    fun initRecyclerView(){
        requireView().findViewById<RecyclerView>(R.id.recycleView).apply {
            // A span count of 1 lays the rewards out in a single column; the adapter is attached
            // only in showRewardDetails.
            layoutManager = GridLayoutManager(this.context, 1)
        }
    }

    /**
     * Bound to viewLifecycleOwner, so updates stop when the fragment's view is destroyed and
     * resume for a recreated view.
     */
    fun observeBalance() = viewModel.uiState.observe(viewLifecycleOwner, CallbackRouter(this))

    fun loadRewards(){
        onPrepare()
        // Runs on the view model's scope, so the fetch outlives a destroyed view and is cancelled
        // only when the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) { getRewards(viewModel, wildCardModel) }
    }

    fun showRewardDetails(){
        // Does nothing until rewardModel has been assigned; inside apply, the title, description
        // and options come from rewardModel while the colour comes from wildCardModel.
        if (::rewardModel.isInitialized) rewardModel.apply {
            requireView().findViewById<ConstraintLayout>(R.id.layoutData).setVisible(true)
            requireView().findViewById<TextView>(R.id.textTitle).text = this.title
            requireView().findViewById<TextView>(R.id.textTitle).setTextColor(wildCardModel.colorValue)
            requireView().findViewById<TextView>(R.id.textRewardTitle).setTextColor(wildCardModel.colorValue)

            requireView().findViewById<TextView>(R.id.textDesc).text = this.description
            requireView().findViewById<RecyclerView>(R.id.recycleView).adapter = WildCardRewardAdapter(requireContext(), this.options, wildCardModel.colorValue)
        }
    }

    fun setClickListeners() {
        requireView().findViewById<ImageView>(R.id.imageBack).setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.imageProfile).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textCoin).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textGem).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.textRules).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // Passes the same card under the "MODEL" key, the key WildCardRulesFragment also reads
            // in initViews.
            R.id.textRules -> findNavController().navigate(R.id.wildCardRulesFragment,
                Bundle().apply { putSerializable("MODEL", wildCardModel) }, null)
        }
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }
}
