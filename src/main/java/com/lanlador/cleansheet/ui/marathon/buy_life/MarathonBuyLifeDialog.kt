/*
 * Shows a buy-life dialog for one marathon and lets the player either buy a life or confirm entry
 * to the quiz. initViews reads the marathon model from the arguments, sizes the root view, wires
 * both buttons to onClick, observes the marathon and rules streams, and then requests the marathon
 * by id. onEventReceived keeps the latest coin count, and Confirm checks that count against the
 * entrance cost. hideAnimation turns clicks and dismissal back on and hides the animation view.
 */
package com.lanlador.cleansheet.ui.marathon.buy_life

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.cleansheet.ui.BaseDialogFragment
import app.leaderboard.LeaderboardEntry
import app.util2.ViewUtils
import app.util2.widthPercent
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.google.android.material.button.MaterialButton
import com.lanlador.cleansheet.ui.marathon.MarathonViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.marathon.MarathonDataModel
import observers.BuyLifeObserver

class MarathonBuyLifeDialog : BaseDialogFragment(R.layout.dialog_marathon_buy_life) {

    val viewModel by activityViewModels<MarathonViewModel>()

    var model: MarathonDataModel? = null
    private var coinCount = 0
    private var clickEnabled = true

    override fun initViews() {
        // The cast accepts null, so a missing "MODEL" argument leaves model null; the fetch below
        // is then skipped, and Confirm compares against an entrance cost of 0.
        model = requireArguments().getSerializable("MODEL") as MarathonDataModel?

        val rootContainer: ConstraintLayout = requireView().findViewById(R.id.viewRoot)
        // Sets the dialog container to 90 percent of the width that widthPercent computes.
        rootContainer.layoutParams.width = widthPercent(90)


        requireView().findViewById<MaterialButton>(R.id.btnConfirm).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.btnBuyLife).setOnClickListener(this)

        // The same dialog is passed to two BuyLifeObserver instances, and only the index argument,
        // 0 or 1, tells the two streams apart.
        viewModel.marathonLiveData.observe(viewLifecycleOwner, BuyLifeObserver(this, 0))
        viewModel.rulesLiveData.observe(viewLifecycleOwner, BuyLifeObserver(this, 1))

        model?.let {
            viewModel.fetchMarathon(it.marathonId)
        }
    }

    override fun onEventReceived(obj: LeaderboardEntry) {
        // Holds the latest coin count; until an event arrives it stays 0, so Confirm shows the
        // toast unless entry is free.
        coinCount = obj.coins
    }

    /**
     * Reverses the blocked state: onClick works again and the dialog can be dismissed again.
     */
    fun hideAnimation() {
        clickEnabled = true
        isCancelable = true
        val lottieView = requireView().findViewById<LottieAnimationView>(R.id.lottieView)
        ViewUtils.setVisible(lottieView, false)
    }

    override fun onClick(v: View) {
        // While clickEnabled is false, every button press is ignored.
        if(!clickEnabled) return

        when (v.id) {
            R.id.btnBuyLife -> {
                val marathonViewModel = viewModel
                // The id is captured before the launch; with no model, -1 is sent.
                val marathonId = model?.marathonId?: -1
                // Runs on the IO dispatcher in the view model's scope, so the purchase is tied to
                // the activity-scoped view model, not to this dialog's lifetime.
                marathonViewModel.viewModelScope.launch(Dispatchers.IO) {
                    marathonViewModel.buyLife(marathonId)
                }
            }
            R.id.btnConfirm -> {
                // Greater or equal: with entranceCoin 50, a count of 49 shows the toast and 50
                // navigates.
                if(coinCount >= (model?.entranceCoin?: 0)) {
                    // The model is forwarded under the same "MODEL" key that this dialog reads its
                    // own arguments from.
                    val bundle = bundleOf("MODEL" to model)
                    NavHostFragment.findNavController(this).navigate(R.id.marathonQuizFragment, bundle, null)
                } else {
                    showToast(getString(R.string.notEnoughCoin))
                }
            }
        }
    }

    companion object {
        private const val defaultIndex = 0
    }
}
