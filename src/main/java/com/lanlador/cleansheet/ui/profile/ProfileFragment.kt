/*
 * Runs the profile screen, which swaps a wallet tab and a prediction-history tab in the child
 * container and shows gem, coin and avatar values pushed in by the base class callbacks. The state
 * field records which child fragment is showing. Clicks compare the tapped tab against state and
 * replace the child fragment only when the tab changes. setupUi binds the listeners first, then
 * restores the tab: on first entry this simulates a wallet click, and later it only restyles.
 * Full-screen mode is switched off 100 ms after setup, on the main looper.
 */
package com.lanlador.cleansheet.ui.profile

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.cleansheet.ui.BaseTabFragment
import app.leaderboard.LeaderboardEntry
import app.ui.wallet.WalletFragment
import app.util2.ViewUtils as AppUtils
import com.foothub.android.R
import de.hdodenhof.circleimageview.CircleImageView
import model.UserModel
import profile.predict.PredictFragment

class ProfileFragment: BaseTabFragment(R.layout.fragment_profile){

    /**
     * Tab codes kept in state; STATE_NONE means no child fragment has been committed yet.
     */
    companion object{
        private const val STATE_NONE = 0
        private const val STATE_WALLET = 1
        private const val STATE_PREDICT_HISTORY = 2
    }

    /**
     * A plain field, so it outlives a destroyed view but not the fragment instance;
     * restoreSelectedTab relies on it after the view is rebuilt.
     */
    private var state = STATE_NONE

    override fun setupUi() {
        // Must run before restoreSelectedTab, because the STATE_NONE branch there uses
        // callOnClick, which only works once textWallet has this fragment as its listener.
        bindClickListeners()
        restoreSelectedTab()

        // 100(ms) 후에 실행
        Handler(Looper.getMainLooper()).postDelayed(
            {
                AppUtils.toggleFullScreen(this, false)
            }, 100L)
    }

    override fun onValueChanged(value: LeaderboardEntry) {
        // Gem and coin counts are shown as raw numbers with no formatting.
        requireView().findViewById<TextView>(R.id.textGem).text = value.gem.toString()
        requireView().findViewById<TextView>(R.id.textCoin).text = value.coin.toString()
    }

    override fun onUserChanged(userModel: UserModel) {
        val imageProfile = requireView().findViewById<CircleImageView>(R.id.imageProfile)
        loadImageUrl(imageProfile, userModel.avatar, R.drawable.ic_default_avatar)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Resets both tab labels to the inactive style, then styles the chosen one, so exactly one tab
     * looks active.
     */
    private fun setSelectedTab(textView: TextView) {
        val tabs = listOf(
            requireView().findViewById<TextView>(R.id.textWallet),
            requireView().findViewById<TextView>(R.id.textPredictHistory)
        )
        styleInactiveTabs(tabs)
        styleActiveTab(textView)
    }

    private fun restoreSelectedTab() {
        when (state) {
            // callOnClick sends the tap through onClick, which commits WalletFragment and sets
            // state to STATE_WALLET, so this branch runs only once per fragment instance.
            STATE_NONE -> requireView().findViewById<TextView>(R.id.textWallet).callOnClick()
            // The child fragment is already in the container, so only the tab styling is reapplied
            // and no transaction is made.
            STATE_WALLET -> setSelectedTab(requireView().findViewById<TextView>(R.id.textWallet))
            STATE_PREDICT_HISTORY -> setSelectedTab(requireView().findViewById<TextView>(R.id.textPredictHistory))
        }
    }

    private fun bindClickListeners() {
        requireView().findViewById<ImageView>(R.id.imageBack).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageSetting).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textCoin).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textGem).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textWallet).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textPredictHistory).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // The base handler runs first; imageBack, textCoin and textGem have no branch below, so
        // anything they do comes from that call.
        super.onClick(view)

        when (view.id) {
            R.id.textPredictHistory -> {
                // Tapping the active tab again does nothing, which avoids replacing a child
                // fragment with a new copy of itself.
                if (state != STATE_PREDICT_HISTORY) {
                    state = STATE_PREDICT_HISTORY
                    childFragmentManager.beginTransaction()
                        .replace(R.id.container, PredictFragment())
                        .commit()
                    setSelectedTab(view as TextView)
                }
            }
            R.id.textWallet -> {
                if (state != STATE_WALLET) {
                    state = STATE_WALLET
                    childFragmentManager.beginTransaction()
                        .replace(R.id.container, WalletFragment())
                        .commit()
                    setSelectedTab(view as TextView)
                }
            }
            R.id.imageSetting -> {
                // Opens the profile editor with no arguments and no nav options.
                findNavController().navigate(R.id.editProfileFragment, null, null)
            }
        }
    }
}
