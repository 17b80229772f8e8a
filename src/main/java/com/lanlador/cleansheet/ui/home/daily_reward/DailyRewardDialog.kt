/*
 * Shows the daily reward offer and claims it on request. The coin count comes from the
 * DailyRewardActiveModel passed under the "MODEL" argument. Tapping the get-reward text starts the
 * repository's reward flow on Dispatchers.IO, and each emitted result is posted into the view
 * model's rewardState. The observer on rewardState hides the Lottie view and shows a toast for
 * success or error, and on success it also refreshes sharedViewModel and dismisses.
 */
package com.lanlador.cleansheet.ui.home.daily_reward

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import api.ApiResult
import app.cleansheet.ui.BaseDialogFragment
import com.foothub.android.R
import app.dailyreward.DailyRewardActiveModel
import com.lanlador.cleansheet.ui.SharedVM
import android.widget.TextView
import app.response.MessageResponseModel
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util2.widthPercent
import app.util2.setVisible as visible

class DailyRewardDialog :
    BaseDialogFragment(R.layout.dialog_daily_reward), View.OnClickListener {
    private val viewModel: DailyRewardViewModel by viewModels()
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // The window is configured in onStart, where the dialog window exists; height wraps
            // the content and the transparent background replaces the default window background.
            window?.setLayout(widthPercent(80), WindowManager.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if there are no arguments, or if "MODEL" is missing or holds another type.
        val model = requireArguments().getSerializable("MODEL") as DailyRewardActiveModel
        val milledCoin = model.coin.toString()
        view.findViewById<TextView>(R.id.textCoin).text = getString(R.string.coinParam, milledCoin)
        view.findViewById<TextView>(R.id.textGetReward).setOnClickListener(this)

        // Bound to viewLifecycleOwner, so results reach the views only while they exist; Loading
        // and any other state fall to the else branch and change nothing.
        viewModel.rewardState.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is ApiResult.Success -> {
                    // The reward is in the wallet now: refresh the coins and close.
                    hideLottieView()
                    // The as? cast gives null when the success value is not a
                    // MessageResponseModel.
                    showToast((result.value as? MessageResponseModel)?.message)
                    sharedViewModel.refresh()
                    dismiss()
                }
                is ApiResult.Error -> {
                    hideLottieView()
                    showToast(result.message)
                }
                else -> Unit
            }
        })
    }

    override fun initViews() {}

    fun hideLottieView() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).visible(false)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.textGetReward -> with(viewModel) {
                // Collection runs on an IO thread, so results go through postValue rather than
                // setValue.
                viewModelScope.launch(Dispatchers.IO) {
                    repository.getDailyReward().collect { rewardState.postValue(it) }
                }
            }
        }
    }

}
