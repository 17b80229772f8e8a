/*
 * Shows a fantasy team's pending player transfers from the fragment arguments and sends them
 * through FantasyConfirmTransferViewModel when the user confirms. setupUi reads the team id,
 * league id and serialized model, binds clicks, lists the player pairs and observes the view
 * model's result, which navigates up once any value is posted. onPostSetup, also called from
 * onPrepare, fills the budget and transfer-count texts. A negative count shows the over-transfer
 * block, with the gems needed worked out from the config's transfer price. Base-class callbacks
 * keep the coin, gem and avatar header views current.
 */
package com.lanlador.cleansheet.ui.fantasy.profile.squad.confirm

import app.fantasy.transfer.FantasyConfirmTransferAdapter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import de.hdodenhof.circleimageview.CircleImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cleansheet.ui.BaseTabFragment
import app.chat.binding.CountTextBinder
import com.foothub.android.R
import app.util2.loadImageUrl
import app.util2.setVisible
import app.leaderboard.LeaderboardEntry
import fantasy.model.FantasyConfirmTransferModel
import model.UserModel
import androidx.navigation.fragment.NavHostFragment
import kotlin.math.abs

class FantasyConfirmTransferFragment : BaseTabFragment(R.layout.fragment_fantasy_confirm_transfer) {

    /**
     * Scoped to this fragment; its resultLiveData drives the navigation set up in
     * observeViewModel.
     */
    private val viewModel: FantasyConfirmTransferViewModel by viewModels()

    /**
     * Read from the TEAM_ID argument in setupUi and passed to transferPlayers on confirm; it is 0
     * until then.
     */
    var teamId = 0

    /**
     * Read from FANTASY_LEAGUE_ID in setupUi; the rules navigation reads the argument again rather
     * than this field.
     */
    var fantasyLeagueId = 0

    /**
     * Pending transfers from the MODEL argument; while null, the list, confirm and budget texts do
     * nothing.
     */
    var model: FantasyConfirmTransferModel? = null

    // The views of fragment_fantasy_confirm_transfer, looked up in the current view.
    private val lottieView get() = requireView().findViewById<LottieAnimationView>(R.id.lottieView)
    /**
     * Each access repeats the lookup, and requireView throws when no view exists, so these work
     * only while the fragment's view is alive.
     */
    private val textCoin get() = requireView().findViewById<TextView>(R.id.textCoin)
    private val textGem get() = requireView().findViewById<TextView>(R.id.textGem)
    private val imageProfile get() = requireView().findViewById<CircleImageView>(R.id.imageProfile)
    private val imageBack get() = requireView().findViewById<ImageView>(R.id.imageBack)
    private val imageMore get() = requireView().findViewById<ImageView>(R.id.imageMore)
    private val recycleView get() = requireView().findViewById<RecyclerView>(R.id.recycleView)
    private val textConfirm get() = requireView().findViewById<MaterialButton>(R.id.textConfirm)
    private val textDismiss get() = requireView().findViewById<MaterialButton>(R.id.textDismiss)
    private val textBudget get() = requireView().findViewById<TextView>(R.id.textBudget)
    private val textCount get() = requireView().findViewById<TextView>(R.id.textCount)
    private val layoutOverTransfer get() = requireView().findViewById<LinearLayout>(R.id.layoutOverTransfer)
    private val textGemNeeded get() = requireView().findViewById<TextView>(R.id.textGemNeeded)
    private val textGemNeededTitle get() = requireView().findViewById<TextView>(R.id.textGemNeededTitle)
    companion object {

        // Zero serves both as the threshold below which a transfer count means over-transfers and
        // as the fallback transfer price.
        const val INITIAL_STATE = 0

    }

    override fun onPrepare() {
        // Hidden here and shown again only by onAdLoaded.
        lottieView.setVisible(false)
        // The app info (transfer price) is in now: fill the budget and transfer texts.
        onPostSetup()
    }

    override fun setupUi() {
        // Bundle.getInt returns 0 when the key is missing.
        teamId = requireArguments().getInt("TEAM_ID")
        fantasyLeagueId = requireArguments().getInt("FANTASY_LEAGUE_ID")

        // The nullable cast yields null when the key is absent but throws ClassCastException if
        // another type is stored under it.
        model = requireArguments().getSerializable("MODEL") as FantasyConfirmTransferModel?

        bindClickListeners()

        setupTransferList()

        observeViewModel()
    }

    /**
     * Mirrors the leaderboard entry into the header: coins as plain text, gems through
     * CountTextBinder.
     */
    override fun onValueChanged(value: LeaderboardEntry) {
        textCoin.text = value.coin.toString()
        CountTextBinder.bindCountText(value, textGem)
    }

    override fun onUserChanged(userModel: UserModel) {
        imageProfile.loadImageUrl(userModel.avatar, R.drawable.ic_default_avatar)
    }

    override fun onAdLoaded() {
        lottieView.setVisible(true)
    }

    private fun setupTransferList() {
        recycleView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Without a model the layout manager is still set but no adapter is attached, so the list
        // stays empty.
        val playerList = model ?: return
        recycleView.adapter = FantasyConfirmTransferAdapter(requireContext(), playerList.players, null)
    }

    private fun observeViewModel() {
        // Any posted value, whatever the repository returned, closes this screen; binding to
        // viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            NavHostFragment.findNavController(this).navigateUp()
        }
    }

    private fun bindClickListeners() {
        // The fragment itself is the listener, and onClick dispatches on the view id.
        textConfirm.setOnClickListener(this)
        textDismiss.setOnClickListener(this)
        imageBack.setOnClickListener(this)
        imageBack.setOnClickListener(this)
        imageMore.setOnClickListener(this)
        textCoin.setOnClickListener(this)
        textGem.setOnClickListener(this)
        imageProfile.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // The base class handles the click first; only confirm, dismiss and imageInfo are matched
        // here.
        super.onClick(view)

        when (view.id) {
            R.id.textConfirm -> {
                // With no model, confirm does nothing; otherwise the result arrives later through
                // resultLiveData.
                model?.let { transferModel ->
                    viewModel.transferPlayers(transferModel.players, teamId)
                }
            }
            R.id.textDismiss -> NavHostFragment.findNavController(this).navigateUp()

            R.id.imageInfo -> {
                val navController = NavHostFragment.findNavController(this)
                // Opens the rules screen for the league id taken from this fragment's own
                // arguments.
                navController.navigate(R.id.fantasyRulesFragment, Bundle().apply {
                    putInt("FANTASY_LEAGUE_ID", requireArguments().getInt("FANTASY_LEAGUE_ID"))
                }, null)
            }
        }
    }

    override fun onPostSetup() {
        // With no model, the texts keep their layout values.
        val transferModel = model ?: return
        textBudget.text = transferModel.getBudgetText(requireContext())
        val transferCount = transferModel.transferCount
        // A null count means transfers are not limited.
        if (transferCount == null) {
            textCount.text = getString(R.string.unlimitedTransfer)
        } else if(transferCount < INITIAL_STATE) {
            // minus
            textCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRedLightV2))
            textCount.text = getString(R.string.minusTransferCount, abs(transferCount).toString())

            layoutOverTransfer.setVisible(true)
            // A missing or non-numeric price becomes 0, and any exception thrown while reading the
            // config also falls back to 0, so gemNeeded is then 0.
            val transferPrice = try {
                configManager.conf.transferPrice?.toIntOrNull() ?: INITIAL_STATE
            } catch (e: Exception) {
                e.printStackTrace()
                INITIAL_STATE
            }
            // The count is negative here, so its magnitude is used: -2 transfers at price 50
            // give 100.
            val gemNeeded = abs(transferCount) * transferPrice
            textGemNeeded.text = gemNeeded.toString()

            // The title uses the same magnitude as the needed gems, so -2 shows 2 over-transfers.
            textGemNeededTitle.text = getString(R.string.overTransfer, abs(transferCount).toString())
        } else {
            // A count of zero or more shows the remaining transfers, and the white color resets
            // any red left from the negative branch.
            textCount.text = getString(R.string.transferCount, transferCount.toString())
            textCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextWhiteV2))
        }
    }
}
