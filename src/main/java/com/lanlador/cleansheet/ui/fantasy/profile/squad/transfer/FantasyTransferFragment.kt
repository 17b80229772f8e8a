/*
 * Shows a pageable list of fantasy players for one position so the user can pick a transfer,
 * sorted by a tappable column header and optionally filtered by a search term. setupUi reads the
 * league id, position and squad from the arguments, then wires listeners, the grid, the LiveData
 * observer and the first load. Each load goes through loadPlayers, which asks the view model for
 * the current page in the current sort (or search) and then advances the page counter. Results
 * arrive on the view model's players LiveData and are handled by ResultObserver. Changing the sort
 * or search first empties the shared players list and rewinds paging, so the next load starts
 * again at page 1.
 */
package com.lanlador.cleansheet.ui.fantasy.profile.squad.transfer

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiResponseModel
import app.cleansheet.ui.BaseTabFragment
import app.common.EndlessScrollListener
import app.di.ResultObserver
import app.transfer.TransferPlayerDialogFragment
import app.util2.setVisible
import app.util2.setVisible as toggleVisible
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.lanlador.cleansheet.data.model.enums.PlayerPositionEnum
import com.lanlador.cleansheet.data.model.enums.PlayerSortEnum
import app.fantasy2.FantasyPlayer
import fantasy.model.FantasySquadList
import fantasy.transfer.FantasyTransferAdapter
import fantasy.transfer.SelectPlayerHandler

class FantasyTransferFragment : BaseTabFragment(R.layout.fragment_fantasy_transfer) {
    companion object {
        /**
         * Threshold for the clear-search icon, which is visible only while the search text is
         * longer than this.
         */
        const val DEFAULT_FLAG = 0
    }

    private var leagueId = 0
    private val transferViewModel: FantasyTransferViewModel by viewModels()
    val addPlayerViewModel: AddPlayerTransferViewModel by activityViewModels()

    /**
     * Backing list handed to the adapter by reference, so every clear or removal here is followed
     * by the matching notify call; a null entry is the trailing loading placeholder.
     */
    val players = mutableListOf<FantasyPlayer?>()
    private val pageSize = 21
    /**
     * Next page to request, starting at 1; loadPlayers bumps it after each request, so after the
     * first load it is 2.
     */
    private var page = 1
    /**
     * loadPlayers does nothing while this is false; each reset in this class sets it back to true.
     */
    @JvmField var canLoadMore = true
    private var sortMode = PlayerSortEnum.PRICE_ASC
    private var searchTerm = ""
    private var position = ""
    var squadPlayers: List<FantasyPlayer> = mutableListOf()

    /**
     * Rewinds to page 1 and empties the list and search term. The size is captured before clear
     * because it reads 0 afterwards, and the adapter must be told that rows 0 through the old size
     * are gone.
     */
    private fun resetList() {
        page = 1
        canLoadMore = true
        val size = players.size
        searchTerm = ""
        players.clear()
        requireView().findViewById<RecyclerView>(R.id.recycleView).adapter?.notifyItemRangeRemoved(0, size)
    }

    override fun onPrepare() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(false)
        // Drop the trailing loading placeholder, if any
        val lastIndex = players.size - 1
        if (lastIndex >= 0 && players[lastIndex] == null) {
            players.removeAt(lastIndex)
            // After the removal, players.size equals the old last index, so this notifies exactly
            // the row that was dropped.
            requireView().findViewById<RecyclerView>(R.id.recycleView).adapter?.notifyItemRemoved(
                players.size
            )
        }
    }

    override fun setupUi() {
        leagueId = requireArguments().getInt("FANTASY_LEAGUE_ID")
        position = requireArguments().getString("POSITION", "")
        val squad = requireArguments().getSerializable("MODEL")
                as FantasySquadList
        squadPlayers = squad.squad.toMutableList()
        // Matches the position argument against the enum names case-insensitively, so "defender"
        // and "DEFENDER" both give the defenders title; any other value leaves that part of the
        // title empty.
        val title = when (position.uppercase()) {
            PlayerPositionEnum.Goalkeeper.name.uppercase() -> getString(R.string.goalKeepers)
            PlayerPositionEnum.Defender.name.uppercase() -> getString(R.string.defences)
            PlayerPositionEnum.Midfielder.name.uppercase() -> getString(R.string.midfielders)
            PlayerPositionEnum.Attacker.name.uppercase() -> getString(R.string.forwards)
            else -> ""
        }
        requireView().findViewById<TextView>(R.id.textTitle).text = getString(R.string.playerList, title)
        // Besides marking the initial PRICE_ASC column with the up arrow, this resets paging to
        // page 1 before the first load.
        updateSortIndicators()
        setupListeners()
        setupRecyclerView()
        observeData()
        loadPlayers()
    }

    private fun setupRecyclerView() {
        val layoutManager = GridLayoutManager(context, 1)
        val scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Loads more only once at least pageSize (21) items are counted, so a first page
                // of, say, 15 rows never asks for page 2.
                if (totalItemsCount >= pageSize) {
                    loadPlayers()
                }
            }

            override fun onScrollDelta(dy: Int) {}
        }
        requireView().findViewById<RecyclerView>(R.id.recycleView).apply {
            this.layoutManager = layoutManager
            this.addOnScrollListener(scrollListener)
            adapter = FantasyTransferAdapter(
                requireContext(), players, this@FantasyTransferFragment::iOnClick
            )
        }
    }

    /**
     * Taps on the null loading placeholder are ignored; a real player opens the transfer dialog,
     * whose SelectPlayerHandler is given this fragment.
     */
    private fun iOnClick(view: View, model: FantasyPlayer?) {
        if (model != null) {
            TransferPlayerDialogFragment(
                true,
                model,
                SelectPlayerHandler(this)
            ).show(childFragmentManager, "FantasyTransferPlayerDialog")
        }
    }

    override fun onAdLoaded() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(true)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Tapping a column header toggles its sort direction
        when (v.id) {
            R.id.imageInfo -> {
                // Forwards the league id from this fragment's arguments to the rules screen.
                val navController = NavHostFragment.findNavController(this@FantasyTransferFragment)
                val leagueId = requireArguments().getInt("FANTASY_LEAGUE_ID")
                val bundle = Bundle()
                bundle.putInt("FANTASY_LEAGUE_ID", leagueId)
                navController.navigate(R.id.fantasyRulesFragment, bundle, null)
            }

            R.id.textTotalPoint -> {
                // Example: from PRICE_ASC, tapping total points gives TOTAL_ASC, a second tap
                // gives TOTAL_DESC, and a third returns to TOTAL_ASC. updateSortIndicators then
                // rewinds paging, so loadPlayers fetches page 1 in the new order.
                sortMode = if (sortMode == PlayerSortEnum.TOTAL_ASC) PlayerSortEnum.TOTAL_DESC else PlayerSortEnum.TOTAL_ASC
                updateSortIndicators()
                loadPlayers()
            }

            R.id.textWeekPoint -> {
                sortMode = if (sortMode == PlayerSortEnum.WEEK_ASC) PlayerSortEnum.WEEK_DESC else PlayerSortEnum.WEEK_ASC
                updateSortIndicators()
                loadPlayers()
            }

            R.id.textPrice -> {
                sortMode = if (sortMode == PlayerSortEnum.PRICE_ASC) PlayerSortEnum.PRICE_DESC else PlayerSortEnum.PRICE_ASC
                updateSortIndicators()
                loadPlayers()
            }

            R.id.textPlayerName -> {
                sortMode = if (sortMode == PlayerSortEnum.NAME_ASC) PlayerSortEnum.NAME_DESC else PlayerSortEnum.NAME_ASC
                updateSortIndicators()
                loadPlayers()
            }

            R.id.imageCancelSearch -> {
                // When the field held text, clearing it fires the watcher's empty-text branch,
                // which resets the list and reloads without a filter.
                requireView().findViewById<EditText>(R.id.editSearch).setText("")
                searchTerm = ""
            }
        }
    }

    private fun observeData() {
        transferViewModel.players.observe(viewLifecycleOwner, ResultObserver(this))
    }

    /**
     * Sends the request through searchPlayers when a term is set and through getPlayers otherwise.
     * The page is advanced right after sending, so the first call asks for page 1 and the next for
     * page 2. onAdLoaded shows the loading animation, and onPrepare hides it again.
     */
    private fun loadPlayers() {
        if (canLoadMore) {
            onAdLoaded()
            if (searchTerm.isEmpty()) {
                transferViewModel.getPlayers(
                    leagueId,
                    position,
                    sortMode.value.toInt(),
                    page,
                    pageSize
                )
            } else {
                transferViewModel.searchPlayers(
                    leagueId,
                    position,
                    sortMode.value.toInt(),
                    searchTerm,
                    page,
                    pageSize
                )
            }
            page++
        }
    }

    /**
     * Resets paging and empties the list before redrawing the header arrows, so every sort change
     * leads to a fresh load from page 1.
     */
    private fun updateSortIndicators() {
        page = 1
        val size = players.size
        players.clear()
        canLoadMore = true
        requireView().findViewById<RecyclerView>(R.id.recycleView).adapter?.notifyItemRangeRemoved(
            0, size
        )
        val sortUp = ContextCompat.getDrawable(requireContext(), R.drawable.ic_sort_up)
        val sortDown = ContextCompat.getDrawable(requireContext(), R.drawable.ic_sort_down)
        // First clears the arrow from every TextView header in the row so only the active column
        // keeps one; children that are not TextViews are skipped.
        requireView().findViewById<LinearLayout>(R.id.layoutRankingName).childCount.let {
            for (i in 0..it) {
                if (requireView().findViewById<LinearLayout>(R.id.layoutRankingName)
                        .getChildAt(i) is TextView
                ) {
                    (requireView().findViewById<LinearLayout>(R.id.layoutRankingName).getChildAt(i) as TextView
                            ).setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null, null
                    )
                }
            }
        }
        // Puts an up arrow for ascending or a down arrow for descending on the header of the
        // active sort column.
        when (sortMode) {
            PlayerSortEnum.TOTAL_ASC -> requireView().findViewById<TextView>(R.id.textTotalPoint)
                .setCompoundDrawablesWithIntrinsicBounds(sortUp, null, null, null)

            PlayerSortEnum.TOTAL_DESC -> requireView().findViewById<TextView>(R.id.textTotalPoint)
                .setCompoundDrawablesWithIntrinsicBounds(sortDown, null, null, null)

            PlayerSortEnum.WEEK_ASC -> requireView().findViewById<TextView>(R.id.textWeekPoint)
                .setCompoundDrawablesWithIntrinsicBounds(sortUp, null, null, null)

            PlayerSortEnum.WEEK_DESC -> requireView().findViewById<TextView>(R.id.textWeekPoint)
                .setCompoundDrawablesWithIntrinsicBounds(sortDown, null, null, null)

            PlayerSortEnum.PRICE_ASC -> requireView().findViewById<TextView>(R.id.textPrice)
                .setCompoundDrawablesWithIntrinsicBounds(sortUp, null, null, null)

            PlayerSortEnum.PRICE_DESC -> requireView().findViewById<TextView>(R.id.textPrice)
                .setCompoundDrawablesWithIntrinsicBounds(sortDown, null, null, null)

            PlayerSortEnum.NAME_ASC -> requireView().findViewById<TextView>(R.id.textPlayerName)
                .setCompoundDrawablesWithIntrinsicBounds(sortUp, null, null, null)

            PlayerSortEnum.NAME_DESC -> requireView().findViewById<TextView>(R.id.textPlayerName)
                .setCompoundDrawablesWithIntrinsicBounds(sortDown, null, null, null)
        }
    }

    private fun setupListeners() {
        requireView().findViewById<ImageView>(R.id.imageBack).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textPrice).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textPlayerName).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textWeekPoint).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textTotalPoint).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageCancelSearch).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.editSearch)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Searching starts at three characters. Typing "ab" leaves the current list
                    // untouched, while "abc" clears it and loads page 1 filtered by "abc". Each
                    // further keystroke restarts from page 1 with the longer term.
                    if (s.length > 2) {
                        resetList()
                        searchTerm = s.toString()
                        loadPlayers()
                    } else if (s.isEmpty()) {
                        resetList()
                        searchTerm = ""
                        loadPlayers()
                    }
                    requireView().findViewById<ImageView>(R.id.imageCancelSearch).toggleVisible(s.length > DEFAULT_FLAG, true)
                }

                override fun afterTextChanged(s: Editable) {}
            })
    }


}
