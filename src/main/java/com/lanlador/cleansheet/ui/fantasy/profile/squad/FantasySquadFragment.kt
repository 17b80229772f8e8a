package com.lanlador.cleansheet.ui.fantasy.profile.squad

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cleansheet.ui.BaseTabFragment
import app.chat.binding.CountTextBinder
import com.foothub.android.R
import com.lanlador.cleansheet.ui.fantasy.profile.squad.transfer.AddPlayerTransferViewModel
import extensions.setVisible
import kotlinx.android.synthetic.main.fragment_fantasy_squad.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.fantasy2.FantasyPlayer
import fantasy.model.FantasyConfirmTransferModel
import model.UserModel
import app.leaderboard.LeaderboardEntry
import kotlin.math.abs

/**
 * Squad editing screen. It compares the squad last loaded from the repository with the edited copy
 * to count transfers and to check the squad before confirming.
 */
class FantasySquadFragment : BaseTabFragment(R.layout.fragment_fantasy_squad) {

    private val transferViewModel: AddPlayerTransferViewModel by activityViewModels()
    private val viewModel: FantasySquadViewModel by viewModels()
    /**
     * Working copy that the transfer screens edit. It holds mixed item types, so every check
     * filters it down to FantasyPlayer entries.
     */
    private var squadPlayers: MutableList<Any> = mutableListOf()
    private var originalPlayers: MutableList<Any> = mutableListOf()
    private var teamId = 0
    private var transferCount = 0
    private var fantasyLeagueId = 0
    private var budget: Float? = null
    private var transferLimit: Int? = null

    override fun setupUi() {
        teamId = requireArguments().getInt("TEAM_ID")
        fantasyLeagueId = requireArguments().getInt("FANTASY_LEAGUE_ID")

        setupRecyclerView()
        observeViewModels()
        setupClickListeners()

        loadSquad()
    }

    override fun onValueChanged(value: LeaderboardEntry) {
        textCoin.text = value.coin.toString() // Coin
        CountTextBinder.bindCountText(value, textGem)
    }

    override fun onUserChanged(userModel: UserModel) {
        loadImage(imageProfile, userModel.avatar, R.drawable.ic_default_avatar) // Profile
    }

    override fun showLoading() {
        lottieView.setVisible(true)
    }

    override fun hideLoading() {
        lottieView.setVisible(false)
    }

    fun getViewModel(): FantasySquadViewModel {
        return viewModel
    }

    private fun Float.toCurrency(): String {
        // One decimal place in the default locale, so 12.35f gives "12.3" or "12,3".
        return String.format("%.1f", this)
    }

    fun updateBudgetText() {
        budget!!.let { it ->
            if (it < INITIAL_VALUE) {
                textBudget.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRedLightV2))
                textBudget.text =
                    getString(R.string.minusBudget, abs(it).toCurrency())
            } else {
                textBudget.text = getString(R.string.budget, it.toCurrency())
                textBudget.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextWhiteV2))
            }
        }

    }

    fun setupRecyclerView() {
        recycleView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }


    fun observeViewModels() {
        getViewModel().squadData.observe(viewLifecycleOwner) { players ->
            // Untouched copy of the squad, used to detect transfers
            originalPlayers = players.toMutableList()
            // Seed the working copy only once, so a later reload cannot overwrite edits already
            // made.
            if (squadPlayers.isEmpty()) {
                squadPlayers = players.toMutableList()
            }

            // Transfer Count
            updateTransferCount()
        }


        getViewModel().transferData.observe(viewLifecycleOwner) { done ->
            if (done == true) {
                // After a successful transfer, hide confirm and dismiss so the same change is not
                // sent twice.
                setActionButtonsVisible(false)
                showToast(getString(R.string.transfer2))
            }
        }

        // This view model is scoped to the activity, so edits made on other screens replace the
        // working copy here.
        transferViewModel.players.observe(viewLifecycleOwner) { players ->
            squadPlayers.clear()
            squadPlayers = players.toMutableList<Any>()
            updateTransferCount()
        }
    }

    fun loadSquad() {
        val model = getViewModel()
        val id = teamId
        // The repository call runs on IO, so the result is delivered with postValue rather than
        // setValue.
        model.viewModelScope.launch(Dispatchers.IO) {
            // Squad Info
            model.squadData.postValue(model.repository.getSquadInfo(id))
        }
    }

    fun setupClickListeners() {
        textConfirm.setOnClickListener(this)
        textDismiss.setOnClickListener(this)
        imageBack.setOnClickListener(this)
        imageMore.setOnClickListener(this)
        textCoin.setOnClickListener(this)
        textGem.setOnClickListener(this)
        imageProfile.setOnClickListener(this)
    }

    fun setActionButtonsVisible(visible: Boolean) {
        textDismiss.setVisible(visible)
        textConfirm.setVisible(visible)
    }

    fun updateTransferCount() {
        // A null limit means transfers are unlimited.
        transferLimit?.let {
            // Players present in only one of the two squads were swapped
            val changedPlayers = (originalPlayers.filterIsInstance<FantasyPlayer>() + squadPlayers.filterIsInstance<FantasyPlayer>())
                .groupBy { item -> item.playerId }
                .filter { item -> item.value.size == 1 }
                .values
                .flatten()

            // A swap leaves two unmatched ids, the player removed and the player added. For
            // example, {1,2,3} to {1,2,4} leaves ids 3 and 4, so 2 / 2 = 1 transfer.
            transferCount = changedPlayers.size / 2

            transferLimit!!.let { max ->
                val diff = max.minus(transferCount)
                // Over the limit, the excess is shown as a positive number in red. For example, a
                // limit of 1 with 3 transfers gives diff -2, shown as 2.
                if (diff < 0) {
                    textCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRedLightV2))
                    textCount.text = getString(R.string.minusTransferCount, abs(diff).toString())
                } else {
                    textCount.text = getString(R.string.transferCount, diff.toString())
                    textCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextWhiteV2))
                }
            }
        } ?: run {
            textCount.text = getString(R.string.unlimitedTransfer)
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.imageInfo -> {
                findNavController().navigate(R.id.fantasyRulesFragment, Bundle().apply {
                    putInt("FANTASY_LEAGUE_ID", requireArguments().getInt("FANTASY_LEAGUE_ID"))
                }, null)
            }
            R.id.imageMore -> {
                findNavController().navigate(R.id.fantasyRulesFragment, Bundle().apply {
                    putInt("FANTASY_LEAGUE_ID", fantasyLeagueId)
                }, null)
            }
            R.id.textDismiss -> {
                findNavController().navigateUp()
            }
            R.id.textConfirm -> {

                // Total Playing Players
                val playerCount = squadPlayers.filterIsInstance<FantasyPlayer>().size

                val maxNumberPlayerRepeat = 1
                val maxNumberPlayerTeamRepeat = 3

                // At most 3 players may be selected from each team
                val mostRepetitivePlayerTeam = squadPlayers.filterIsInstance<FantasyPlayer>().groupingBy { item -> item.team?.id }.eachCount().filter { item -> item.value > maxNumberPlayerTeamRepeat }

                // Check committed player
                val mostRepetitivePlayer = squadPlayers.filterIsInstance<FantasyPlayer>().groupingBy { item -> item.playerId }.eachCount().filter { it.value > maxNumberPlayerRepeat }

                // Validate the squad
                val budgetError: String? = if (playerCount < 15) {
                    getString(R.string.completeList)
                } else if (mostRepetitivePlayer.isNotEmpty()) {
                    // When several players or teams break a rule, only the first key is named.
                    val player = squadPlayers.filterIsInstance<FantasyPlayer>().find { item -> item.playerId == mostRepetitivePlayer.keys.first() }
                    if (player == null) {
                        getString(R.string.cantRepetitivePlayer)
                    } else {
                        getString(R.string.cantRepetitivePlayerManyTime, player.displayName)
                    }
                } else if (mostRepetitivePlayerTeam.isNotEmpty()) {
                    val item = squadPlayers.filterIsInstance<FantasyPlayer>().find { item -> item.team?.id == mostRepetitivePlayerTeam.keys.first() }
                    if (item == null) {
                        getString(R.string.cantSelect3FromTeam)
                    } else {
                        getString(R.string.cantSelect3FromSpecificTeam, item.team!!.displayName)
                    }
                } else if (budget!! < INITIAL_VALUE) {
                    getString(R.string.cantSpentMoreThanBudget)
                } else {
                    null
                }

                if (budgetError.isNullOrEmpty()) {

                    // No squad yet: buy the selected players directly
                    if (originalPlayers.filterIsInstance<FantasyPlayer>().isEmpty()) {
                        val playerIds = squadPlayers.filterIsInstance<FantasyPlayer>().map { item -> item.playerId!! }.toIntArray()
                        val model = getViewModel()
                        val id = teamId
                        model.viewModelScope.launch(Dispatchers.IO) {
                            // Transfer Squad System
                            model.transferData.postValue(model.repository.buyPlayers(id, playerIds))
                        }
                        return
                    }

                    val previousSquad = originalPlayers.filterIsInstance<FantasyPlayer>()
                    val currentSquad = squadPlayers.filterIsInstance<FantasyPlayer>()
                    // Players are paired by index, so a replacement must sit at the same position
                    // as the player it replaced. When the sizes differ, no pairs are built and the
                    // "nothing changed" toast is shown.
                    val changedPlayers = if (previousSquad.size == currentSquad.size) {
                        previousSquad.zip(currentSquad) {
                            previous,
                            current,
                            ->
                            if (previous != current) {
                                previous to current
                            } else null
                        }.filterNotNull()
                    } else {
                        emptyList()
                    }

                    // Confirm Transfer Model
                    val transferModel = FantasyConfirmTransferModel(
                        availableTransferCount = transferLimit?.minus(transferCount),
                        availableBudget = budget!!,
                        players = changedPlayers
                    )

                    if (transferModel.players.isNotEmpty()) {
                        // Navigate to the transfer confirmation
                        findNavController().navigate(R.id.fantasyConfirmTransferFragment, Bundle().apply {
                            putInt("FANTASY_LEAGUE_ID", fantasyLeagueId)
                            putInt("TEAM_ID", teamId)
                            putSerializable("MODEL", transferModel)
                        }, null)
                    } else {

                        showToast(getString(R.string.nothingChange))
                    }
                } else {

                    showToast(budgetError)
                }
            }
        }
    }

    companion object {
        /**
         * Budgets below this value count as overspent.
         */
        const val INITIAL_VALUE = 0
    }
}
