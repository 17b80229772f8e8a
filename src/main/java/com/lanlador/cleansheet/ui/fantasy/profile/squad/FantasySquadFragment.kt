/*
 * Shows a fantasy team's squad, lets the user swap players through the market screen, and checks
 * the edited squad before buying or confirming transfers. setupUi reads the team and league ids,
 * sets up the list, observers and click handlers, then loadSquad fetches the team on the IO
 * dispatcher and posts its squad to squadData. The squadData observer keeps originalPlayers as the
 * saved squad, while squadPlayers holds the edited one. Tapping a slot records replaceIndex and
 * opens the market; the pick comes back through the activity-scoped AddPlayerTransferViewModel and
 * is written into that slot with the budget adjusted. Confirm either buys the squad outright when
 * there was no saved squad, or opens the confirmation screen with the changed pairs.
 */
package com.lanlador.cleansheet.ui.fantasy.profile.squad

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.fantasy.squad.SquadAdapter
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.lanlador.cleansheet.data.model.enums.PlayerPositionEnum
import de.hdodenhof.circleimageview.CircleImageView
import fantasy.model.FantasySquadList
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
import app.util2.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.fantasy2.FantasyPlayer
import fantasy.model.FantasyConfirmTransferModel
import model.UserModel
import app.leaderboard.LeaderboardEntry
import kotlin.math.abs

class FantasySquadFragment : BaseTabFragment(R.layout.fragment_fantasy_squad) {

    private val transferViewModel: AddPlayerTransferViewModel by activityViewModels()
    private val squadViewModel: FantasySquadViewModel by viewModels()
    /**
     * Edited squad; entries are FantasyPlayer or PlayerPositionEnum (an empty slot). It is only
     * filled from squadData while empty, so a reload keeps the user's edits.
     */
    private var squadPlayers: MutableList<Any> = mutableListOf()
    /**
     * Replaced on every squadData emission and compared with squadPlayers to find transfers.
     */
    private var originalPlayers: MutableList<Any> = mutableListOf()
    private var teamId = 0
    /**
     * Number of swaps worked out by updateTransferCount.
     */
    private var transferCount = 0
    private var fantasyLeagueId = 0
    /**
     * Null until loadSquad sets it from the team's point data; market picks then adjust it
     * locally.
     */
    private var budget: Float? = null
    /**
     * Null means transfers are unlimited (see updateTransferCount).
     */
    private var transferLimit: Int? = null
    /** Where in squadPlayers the player picked on the market goes (the tapped player or empty slot). */
    private var replaceIndex = -1

    // The views of fragment_fantasy_squad, looked up in the current view.
    private val textCoin get() = requireView().findViewById<TextView>(R.id.textCoin)
    private val textGem get() = requireView().findViewById<TextView>(R.id.textGem)
    private val imageProfile get() = requireView().findViewById<CircleImageView>(R.id.imageProfile)
    private val imageBack get() = requireView().findViewById<ImageView>(R.id.imageBack)
    private val imageMore get() = requireView().findViewById<ImageView>(R.id.imageMore)
    private val lottieView get() = requireView().findViewById<LottieAnimationView>(R.id.lottieView)
    private val textBudget get() = requireView().findViewById<TextView>(R.id.textBudget)
    private val textCount get() = requireView().findViewById<TextView>(R.id.textCount)
    private val recycleView get() = requireView().findViewById<RecyclerView>(R.id.recycleView)
    private val textConfirm get() = requireView().findViewById<MaterialButton>(R.id.textConfirm)
    private val textDismiss get() = requireView().findViewById<MaterialButton>(R.id.textDismiss)

    override fun setupUi() {
        // The ids are read first because loadSquad, the market navigation and confirm all use
        // them.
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
        loadImageUrl(imageProfile, userModel.avatar, R.drawable.ic_default_avatar) // Profile
    }

    override fun onAdLoaded() {
        lottieView.setVisible(true)
    }

    override fun onPrepare() {
        lottieView.setVisible(false)
    }

    fun getViewModel(): FantasySquadViewModel {
        return squadViewModel
    }

    /**
     * One decimal place, e.g. 12.345 becomes "12.3"; the separator follows the default locale.
     */
    private fun Float.toCurrency(): String {
        return String.format("%.1f", this)
    }

    /**
     * Needs budget to be non-null, so callers guard with budget?.let. For example, -2.5 shows in
     * red through minusBudget as "2.5", while 0 or more shows in white.
     */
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
            if (squadPlayers.isEmpty()) {
                squadPlayers = players.toMutableList()
            }

            // Transfer Count
            updateTransferCount()
            // budget is still null when the team came back without point data, and then the text
            // is left alone.
            budget?.let { updateBudgetText() }
            showSquad()
        }


        getViewModel().transferData.observe(viewLifecycleOwner) { done ->
            if (done == true) {
                setActionButtonsVisible(false)
                showToast(getString(R.string.transfer2))
            }
        }

        transferViewModel.players.observe(viewLifecycleOwner) { players ->
            // The market sends the squad with the pick last; the pick takes the tapped slot and the
            // budget gets back the price of the player it replaces.
            if (players == null || replaceIndex !in squadPlayers.indices) return@observe
            val picked = players.last()
            // The replaced player's price comes back and the pick's price is taken off: budget
            // 5.0, replaced 8.0, pick 10.0 gives 5 + 8 - 10 = 3.0. An empty slot gives nothing
            // back.
            budget = budget?.plus((squadPlayers[replaceIndex] as? FantasyPlayer)?.marketValue ?: 0f)?.minus(picked.marketValue ?: 0f)
            squadPlayers[replaceIndex] = picked
            replaceIndex = -1
            // Clearing the shared value stops the same pick from being applied again when the view
            // is observed anew.
            transferViewModel.players.value = null
            updateTransferCount()
            budget?.let { updateBudgetText() }
            showSquad()
        }
    }

    fun loadSquad() {
        val model = getViewModel()
        val id = teamId
        model.viewModelScope.launch(Dispatchers.IO) {
            // Squad Info, with the budget left and the transfers allowed this week
            val team = model.repository.getMyTeam(id).value
            // The budget is taken from the server only while unset, so a reload does not overwrite
            // a budget already adjusted by market picks.
            if (budget == null) budget = team?.point?.budget
            transferLimit = team?.point?.transferCount
            model.squadData.postValue(team?.data?.squadList ?: emptyList())
        }
    }

    fun setupClickListeners() {
        // Every view here is handled by this fragment's onClick.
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

    /**
     * Limit 2, original [A,B,C], current [A,D,C]: B and D each appear once, so 2 / 2 = 1 transfer
     * and 1 is left. With limit 0 the difference is -1, shown in red as "1" through
     * minusTransferCount.
     */
    fun updateTransferCount() {
        transferLimit?.let {
            // Players present in only one of the two squads were swapped
            val changedPlayers = (originalPlayers.filterIsInstance<FantasyPlayer>() + squadPlayers.filterIsInstance<FantasyPlayer>())
                .groupBy { item -> item.playerId }
                .filter { item -> item.value.size == 1 }
                .values
                .flatten()

            // Each swap puts two players into changedPlayers, the one that left and the one that
            // came in.
            transferCount = changedPlayers.size / 2

            transferLimit!!.let { max ->
                val diff = max.minus(transferCount)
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

    /** The squad list, drawn anew after each change of squadPlayers. */
    private fun showSquad() {
        // A new adapter is built over the current list each time, with onSquadItemClick as its tap
        // handler.
        recycleView.adapter = SquadAdapter(requireContext(), squadPlayers, ::onSquadItemClick)
    }

    /**
     * A tapped player or empty slot opens the player market for its position, with the rest of the
     * squad for its checks; the player picked there takes this slot (see observeViewModels).
     */
    private fun onSquadItemClick(view: View, item: Any) {
        // The position comes from the player or from the empty slot itself; any other item type is
        // ignored.
        val position = (item as? FantasyPlayer)?.playerPosition ?: item as? PlayerPositionEnum ?: return
        // indexOf gives the first equal entry, so among equal empty-slot values the first one
        // takes the pick.
        replaceIndex = squadPlayers.indexOf(item)
        findNavController().navigate(R.id.fantasyTransferFragment, Bundle().apply {
            putInt("FANTASY_LEAGUE_ID", fantasyLeagueId)
            putString("POSITION", position.name)
            // The market gets the squad without the tapped entry.
            putSerializable("MODEL", FantasySquadList(squadPlayers.filterIsInstance<FantasyPlayer>().filter { it != item }))
        }, null)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.imageInfo -> {
                findNavController().navigate(R.id.fantasyRulesFragment, Bundle().apply {
                    // Reads the league id from the arguments, which setupUi also copied into
                    // fantasyLeagueId.
                    putInt("FANTASY_LEAGUE_ID", requireArguments().getInt("FANTASY_LEAGUE_ID"))
                }, null)
            }
            R.id.imageMore -> {
                findNavController().navigate(R.id.fantasyRulesFragment, Bundle().apply {
                    putInt("FANTASY_LEAGUE_ID", fantasyLeagueId)
                }, null)
            }
            R.id.textDismiss -> {
                // Leaves without saving any edits.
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
                    // Finds the first repeated player so the message can name them.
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
                        getString(R.string.cantSelect3FromSpecificTeam, item.team!!.getDisplayName())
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
                        // The result arrives through the transferData observer, not through the
                        // confirmation screen.
                        return
                    }

                    val previousSquad = originalPlayers.filterIsInstance<FantasyPlayer>()
                    val currentSquad = squadPlayers.filterIsInstance<FantasyPlayer>()
                    // Players are compared slot by slot: previous [A,B,C] and current [A,D,C] give
                    // [(B,D)]. If the sizes differ, the list is empty and the nothing-changed
                    // toast is shown.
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
                        transferCount = transferLimit?.minus(transferCount),
                        budget = budget!!,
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
         * Budget and transfer counts below this are shown as overspent.
         */
        const val INITIAL_VALUE = 0
    }
}
