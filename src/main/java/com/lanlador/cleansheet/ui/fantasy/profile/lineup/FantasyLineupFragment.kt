package com.lanlador.cleansheet.ui.fantasy.profile.lineup

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiResult
import api.handleResult
import api.handleResultWithError
import app.chat.binding.CountTextBinder
import app.cleansheet.ui.BaseTabFragment
import app.fantasy2.FantasyPlayer
import app.leaderboard.LeaderboardEntry
import app.util2.setVisible
import app.util2.widthPercent
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.google.android.material.button.MaterialButton
import com.lanlador.cleansheet.data.model.enums.FantasyPerkEnum
import comparator.PlayerOrderComparator
import de.hdodenhof.circleimageview.CircleImageView
import fantasy.FantasyPerkState
import fantasy.lineup.BuyPerkDialog
import fantasy.lineup.DeadlineHideHandler
import fantasy.lineup.DeadlineLoadCoroutine
import fantasy.lineup.DeadlineTextHandler
import fantasy.lineup.LineupAdapter
import fantasy.lineup.LineupErrorHandler
import fantasy.lineup.LineupLoadedCallback
import fantasy.lineup.LineupUpdateHandler
import fantasy.lineup.PickerLineupAdapter
import fantasy.lineup.PlayerOptionsDialog
import fantasy.lineup.SetLineupCoroutine
import fantasy.model.FantasySquadPerkDataModel
import fantasy.model.FantasySquadResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.UserModel

/**
 * The team's lineup for the current week: the starting eleven on the pitch and the bench. A tap on
 * a player opens its options (captain, vice-captain, superstar, swap); two players swapped trade
 * places between pitch and bench. The perks (royal captain, bench boost, superstar) are switched on
 * and off here or bought in the shop, and confirm sends the lineup with the changed perks.
 */
class FantasyLineupFragment : BaseTabFragment(R.layout.fragment_fantasy_lineup) {

    val viewModel: FantasyLineupViewModel by viewModels()

    /** The team as last loaded; populateLineup draws it. */
    var lineupInfo: FantasySquadResponseModel? = null

    private var fantasyLeagueId = 0
    private var teamId = 0
    private var gemCount = 0
    private val starters = mutableListOf<FantasyPlayer>()
    private val substitutes = mutableListOf<FantasyPlayer>()

    /** The player picked for a swap; the next player tapped trades places with him. */
    private var swapPlayerId: Int? = null
    private var optionsDialog: PlayerOptionsDialog? = null

    private var captainPerk = FantasyPerkState(type = FantasyPerkEnum.ROYAL_CAPITAN)
    private var benchPerk = FantasyPerkState(type = FantasyPerkEnum.BENCH_BOOST)
    private var superstarPerk = FantasyPerkState(type = FantasyPerkEnum.SUPER_STAR)

    private val viewCache = mutableMapOf<Int, View>()

    /** The view with this id, kept until the view is destroyed. */
    fun findCachedViewById(id: Int): View = viewCache.getOrPut(id) { requireView().findViewById(id) }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun setupUi() {
        fantasyLeagueId = requireArguments().getInt("FANTASY_LEAGUE_ID")
        teamId = requireArguments().getInt("TEAM_ID")
        listOf(R.id.imageBack, R.id.imageMore, R.id.textCoin, R.id.textGem, R.id.imageProfile, R.id.textConfirm,
            R.id.textDismiss, R.id.layoutRoyalCapitan, R.id.layoutBenchBoost).forEach { findCachedViewById(it).setOnClickListener(this) }
        (findCachedViewById(R.id.recycleBench) as RecyclerView).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        (findCachedViewById(R.id.recycleLineup) as RecyclerView).layoutManager = GridLayoutManager(requireContext(), 60).apply {
            // Players of one position share a row in equal parts: 60 spans split 1 to 6 ways.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) =
                    60 / starters.count { it.playerPosition == starters[position].playerPosition }
            }
        }
        setActionButtonsVisible(false)
        observeViewModel()
        loadLineup()
    }

    override fun onPrepare() {
        (findCachedViewById(R.id.lottieView) as LottieAnimationView).setVisible(false)
    }

    override fun onAdLoaded() {
        (findCachedViewById(R.id.lottieView) as LottieAnimationView).setVisible(true)
    }

    override fun onValueChanged(value: LeaderboardEntry) {
        gemCount = value.gem
        (findCachedViewById(R.id.textCoin) as TextView).text = value.coin.toString()
        CountTextBinder.bindCountText(value, findCachedViewById(R.id.textGem) as TextView)
    }

    override fun onUserChanged(userModel: UserModel) {
        loadImageUrl(findCachedViewById(R.id.imageProfile) as CircleImageView, userModel.avatar, R.drawable.ic_default_avatar)
    }

    private fun observeViewModel() {
        // The result of sending the lineup: its message, or the error as a toast.
        viewModel.lineupLiveData.observe(viewLifecycleOwner) { result ->
            result?.let { handleResultWithError(it, LineupErrorHandler(this), LineupUpdateHandler(this)) }
        }
        // The week's deadline, shown above the pitch; hidden when it can't be had.
        viewModel.eventLiveData.observe(viewLifecycleOwner) { result ->
            @Suppress("UNCHECKED_CAST")
            (result as? ApiResult<Any?>)?.let { handleResultWithError(it, DeadlineTextHandler(this), DeadlineHideHandler(this)) }
        }
        // A squad short of 15 players has no lineup yet: the server's message says so.
        viewModel.statusLiveData.observe(viewLifecycleOwner) { result ->
            result?.let {
                handleResultWithError(it, {}) { error ->
                    setActionButtonsVisible(false)
                    (findCachedViewById(R.id.textError2) as TextView).text = error.message
                }
            }
        }
    }

    private fun loadLineup() {
        swapPlayerId = null
        viewModel.getLineUp(teamId)
        viewModel.viewModelScope.launch(Dispatchers.IO) { DeadlineLoadCoroutine(viewModel, teamId).collect() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.repository.getTeamSquadDetails(teamId, false).collect {
                handleResult(it, LineupLoadedCallback(this@FantasyLineupFragment))
            }
        }
    }

    /** Splits the loaded squad into pitch and bench, reads the perks and draws both lists. */
    fun populateLineup() {
        val players = lineupInfo?.data?.players.orEmpty()
        val perks = lineupInfo?.perks
        captainPerk = perks?.goldCaptain.toPerkState(FantasyPerkEnum.ROYAL_CAPITAN, null)
        benchPerk = perks?.goldBench.toPerkState(FantasyPerkEnum.BENCH_BOOST, null)
        superstarPerk = perks?.superstar.toPerkState(FantasyPerkEnum.SUPER_STAR, players.firstOrNull { it.superstar == true }?.id)
        // Players are shown at normal scale, as on the points screen (Gson leaves scale at 0).
        players.forEach { it.scale = 1f }
        placePlayers(players)
    }

    /** Pitch and bench from the players' inLineup flags, each in pitch order. */
    private fun placePlayers(players: List<FantasyPlayer>) {
        starters.clear()
        starters.addAll(players.filter { it.inLineup == true }.sortedWith(PlayerOrderComparator))
        substitutes.clear()
        substitutes.addAll(players.filter { it.inLineup != true }.sortedWith(PlayerOrderComparator))
        drawLineup()
    }

    private fun FantasySquadPerkDataModel?.toPerkState(type: FantasyPerkEnum, playerId: Int?) =
        FantasyPerkState(this?.isActive == true, this?.inStock ?: 0, playerId, type)

    private fun drawLineup() {
        (findCachedViewById(R.id.recycleLineup) as RecyclerView).adapter =
            PickerLineupAdapter(requireContext(), starters, OnAdapterClickReference(this), false, this)
        (findCachedViewById(R.id.recycleBench) as RecyclerView).adapter =
            LineupAdapter(requireContext(), substitutes, OnAdapterClickReference(this), widthPercent(23), false)
        (findCachedViewById(R.id.textRoyalCapitan) as TextView).text = perkText(R.string.royalCapitan, captainPerk)
        (findCachedViewById(R.id.textBenchBoost) as TextView).text = perkText(R.string.benchBoost, benchPerk)
        (findCachedViewById(R.id.textError2) as TextView).text =
            if (starters.size == 11) "" else getString(R.string.lineupNotComplete)
    }

    private fun perkText(title: Int, perk: FantasyPerkState) =
        getString(if (perk.isEnabled) R.string.perkOn else R.string.perkOff, getString(title), perk.count)

    /** A player was tapped on the pitch or the bench (OnAdapterClickReference). */
    fun onAdapterClick(view: View, playerId: Int?) {
        val player = (starters + substitutes).firstOrNull { it.id == playerId } ?: return
        val swapWith = (starters + substitutes).firstOrNull { it.id == swapPlayerId }
        if (swapWith != null) {
            swapWith.selected = false
            swapPlayerId = null
            // Only a starter and a substitute trade places; the server checks the formation.
            if ((swapWith.inLineup == true) != (player.inLineup == true)) {
                val wasStarter = swapWith.inLineup == true
                swapWith.inLineup = !wasStarter
                player.inLineup = wasStarter
                placePlayers(starters + substitutes)
                setActionButtonsVisible(true)
            } else {
                drawLineup()
            }
            return
        }
        optionsDialog = PlayerOptionsDialog(requireActivity(), ::onPlayerAction).apply {
            show()
            bindPlayer(player, superstarPerk)
        }
    }

    /** An option of PlayerOptionsDialog; captain and vice-captain are already toggled on the player. */
    private fun onPlayerAction(view: View, playerId: Int?) {
        val player = (starters + substitutes).firstOrNull { it.id == playerId } ?: return
        val others = (starters + substitutes).filter { it != player }
        when (view.id) {
            R.id.layoutCapitan -> if (player.captain == true) others.forEach { it.captain = false }
            R.id.layoutViceCapitan -> if (player.viceCaptain == true) others.forEach { it.viceCaptain = false }
            R.id.textSwapPlayer -> {
                swapPlayerId = player.id
                player.selected = true
            }
            R.id.layoutSuperStarDialog -> {
                if (!superstarPerk.isActive) {
                    buyPerk(superstarPerk)
                    return
                }
                if (superstarPerk.isEnabled && superstarPerk.id == player.id) {
                    superstarPerk.disable()
                    player.superstar = false
                } else {
                    // The superstar can't also be captain or vice-captain.
                    superstarPerk.enable()
                    superstarPerk.id = player.id
                    others.forEach { it.superstar = false }
                    player.superstar = true
                    player.captain = false
                    player.viceCaptain = false
                }
            }
        }
        drawLineup()
        optionsDialog?.takeIf { it.isShowing }?.bindPlayer(player, superstarPerk)
        if (view.id != R.id.textSwapPlayer) setActionButtonsVisible(true)
    }

    /** Switches a perk on or off, or offers it for sale when none is left. */
    private fun togglePerk(perk: FantasyPerkState) {
        if (!perk.isActive) {
            buyPerk(perk)
            return
        }
        perk.toggle()
        drawLineup()
        setActionButtonsVisible(true)
    }

    /** Perks are bought in the shop. */
    private fun buyPerk(perk: FantasyPerkState) {
        BuyPerkDialog(requireActivity(), gemCount, perk) { navigateToShop() }.show()
    }

    fun setActionButtonsVisible(visible: Boolean) {
        (findCachedViewById(R.id.textConfirm) as MaterialButton).setVisible(visible)
        (findCachedViewById(R.id.textDismiss) as MaterialButton).setVisible(visible)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.imageMore -> findNavController().navigate(R.id.fantasyRulesFragment, bundleOf("FANTASY_LEAGUE_ID" to fantasyLeagueId), null)
            R.id.layoutRoyalCapitan -> togglePerk(captainPerk)
            R.id.layoutBenchBoost -> togglePerk(benchPerk)
            // Drops the changes: the lineup is loaded again.
            R.id.textDismiss -> {
                setActionButtonsVisible(false)
                loadLineup()
            }
            R.id.textConfirm -> {
                val players = starters.toList()
                val bench = substitutes.toList()
                val settings = lineupInfo?.perks
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    SetLineupCoroutine(players, bench, viewModel, settings, captainPerk, benchPerk, superstarPerk, teamId).collect()
                }
            }
        }
    }

    companion object {
        /** The arguments this screen reads. */
        fun createArguments(fantasyLeagueId: Int, teamId: Int): Bundle =
            bundleOf("FANTASY_LEAGUE_ID" to fantasyLeagueId, "TEAM_ID" to teamId)
    }
}
