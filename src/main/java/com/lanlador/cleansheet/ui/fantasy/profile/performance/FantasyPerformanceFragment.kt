/*
 * Shows one fantasy team's weekly points and its lineup. setupUi builds the recyclers over empty
 * lists, asks the view model for the team named by the TEAM_ID argument, and observes the result.
 * Each successful response is stored in lineup, and bindLineup fills the point texts. It then
 * splits a complete 15-player squad into sorted starting and bench lists. The adapters hold
 * references to those list objects, so after bindLineup replaces the lists it must call
 * setupRecyclers again. The header views show coin, gem and avatar updates pushed through the base
 * class callbacks.
 */
package com.lanlador.cleansheet.ui.fantasy.profile.performance

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import api.ApiResult
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cleansheet.ui.BaseTabFragment
import app.chat.binding.CountTextBinder
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import comparator.PlayerOrderComparator
import de.hdodenhof.circleimageview.CircleImageView
import app.fantasy.leagues.PlayerPointDetailDialog
import app.util2.widthPercent
import app.util2.setVisible
import fantasy.lineup.LineupAdapter
import fantasy.lineup.PickerLineupAdapter
import model.UserModel
import app.fantasy2.FantasyPlayer
import app.fantasy.FantasyPerformanceResponseModel
import androidx.navigation.fragment.NavHostFragment
import app.leaderboard.LeaderboardEntry
import java.util.Collections

class FantasyPerformanceFragment : BaseTabFragment(R.layout.fragment_fantasy_performance) {
    private val viewModelLazy: FantasyPerformanceViewModel by viewModels()
    /**
     * Last successful response; error or loading results never overwrite it.
     */
    var lineup: FantasyPerformanceResponseModel? = null
    private var startingPlayers = mutableListOf<FantasyPlayer>()
    private var benchPlayers = mutableListOf<FantasyPlayer>()

    companion object {
        const val DEFAULT_INT = 0
    }

    private fun onAdapterClick(view: View, playerId: Int?) {
        // Looks in both lists, so bench and starting players both open the dialog; a null id or an
        // id in neither list returns without showing anything.
        val player = (benchPlayers + startingPlayers).firstOrNull { it.playerId == playerId } ?: return

        PlayerPointDetailDialog(requireContext(), player).show()
    }

    /**
     * The animation stays hidden until onAdLoaded makes it visible.
     */
    override fun onPrepare() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(false)
    }

    override fun setupUi() {
        setupRecyclers()
        setupClickListeners()
        loadPerformance()
        observeViewModel()
    }

    override fun onValueChanged(value: LeaderboardEntry) {
        requireView().findViewById<TextView>(R.id.textCoin).text = value.coin.toString()

        CountTextBinder.bindCountText(
            value,
            requireView().findViewById<TextView>(R.id.textGem)
        )
    }

    override fun onUserChanged(userModel: UserModel) {
        loadImageUrl(
            requireView().findViewById<CircleImageView>(R.id.imageProfile),
            userModel.avatar,
            R.drawable.ic_default_avatar
        )
    }

    override fun onAdLoaded() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(true)
    }

    private fun setupRecyclers() {
        // Sixty spans let a row be split evenly among one to six players of a position, e.g. four
        // defenders get 60 / 4 = 15 spans each and fill the row exactly.
        val manager = GridLayoutManager(requireContext(), 60)
            .apply {
                // Players of the same position share one row in equal parts
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Reads the startingPlayers field at layout time, so the lookup follows
                        // the list that bindLineup assigns. The same count divides the row by
                        // integer division, so a count that does not divide 60 leaves spans
                        // unused.
                        val player = startingPlayers[position]
                        return 60 / startingPlayers.count { it.playerPosition == player.playerPosition }
                    }
                }
            }

        requireView().findViewById<RecyclerView>(R.id.recycleLineup).layoutManager = manager
        // The adapter keeps this exact list object; reassigning startingPlayers later does not
        // reach it without rebuilding the adapter here.
        requireView().findViewById<RecyclerView>(R.id.recycleLineup).adapter = PickerLineupAdapter(
            requireContext(),
            startingPlayers,
            ::onAdapterClick,
            true
        )

        requireView().findViewById<RecyclerView>(R.id.recycleBench).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        requireView().findViewById<RecyclerView>(R.id.recycleBench).adapter = LineupAdapter(
            requireContext(),
            benchPlayers,
            ::onAdapterClick,
            widthPercent(23),
            true
        )

        (startingPlayers + benchPlayers).forEach {
            // Clears any enlarged or selected state on every player before redrawing.
            it.scale = 1f
            it.selected = false
        }
        // On the first call from setupUi both lists are empty, so these ranges notify nothing.
        requireView().findViewById<RecyclerView>(R.id.recycleLineup).adapter?.notifyItemRangeChanged(0, startingPlayers.size)
        requireView().findViewById<RecyclerView>(R.id.recycleBench).adapter?.notifyItemRangeChanged(0, benchPlayers.size)
    }

    private fun observeViewModel() {
        // Any result other than Success returns early, leaving the screen as it was.
        viewModelLazy.performanceState.observe(viewLifecycleOwner, Observer { data ->
            lineup = (data as? ApiResult.Success)?.value ?: return@Observer

            bindLineup()

        })
    }

    /**
     * Without a TEAM_ID entry, getInt yields 0; requireArguments throws if the fragment has no
     * arguments at all.
     */
    private fun loadPerformance() =
        viewModelLazy.getTeamPoint(requireArguments().getInt("TEAM_ID"))

    fun bindLineup() {
        // A null point section leaves the four point texts unchanged.
        lineup?.point?.apply {
            requireView().findViewById<TextView>(R.id.textMaxPoint).text = getMaxPointText()
            requireView().findViewById<TextView>(R.id.textPoint).text = getTeamPointText()
            requireView().findViewById<TextView>(R.id.textAveragePoint).text = getAvgPointText()
            requireView().findViewById<TextView>(R.id.textTitle).text = getWeekPointText(requireContext())
        }

        val players = lineup?.data
        // Null data also fails this test, since null != 15. Anything but a full squad hides both
        // lineup areas and shows the error text, while the lists keep their earlier contents.
        if (players?.size != 15) {
            requireView().findViewById<ConstraintLayout>(R.id.cardLineup).setVisible(false)
            requireView().findViewById<ConstraintLayout>(R.id.layoutBench).setVisible(false)
            requireView().findViewById<TextView>(R.id.textError).text = getString(R.string.lineupNotComplete)
            return
        }

        // A null inLineup counts as bench, so together the two filters cover all 15 players.
        startingPlayers = players.filter { it.inLineup == true }.toMutableList()
        benchPlayers = players.filter { it.inLineup != true }.toMutableList()
        // Sorts in place before setupRecyclers hands these lists to new adapters.
        Collections.sort(startingPlayers, PlayerOrderComparator)
        Collections.sort(benchPlayers, PlayerOrderComparator)
        setupRecyclers()
        // Restores visibility in case an earlier incomplete response hid these views.
        requireView().findViewById<ConstraintLayout>(R.id.cardLineup).setVisible(true)
        requireView().findViewById<ConstraintLayout>(R.id.layoutBench).setVisible(true)
    }

    private fun setupClickListeners() {
        // All five views route to onClick below through this fragment as the listener.
        listOf(
            requireView().findViewById<ImageView>(R.id.imageBack),
            requireView().findViewById<ImageView>(R.id.imageMore),
            requireView().findViewById<TextView>(R.id.textCoin),
            requireView().findViewById<TextView>(R.id.textGem),
            requireView().findViewById<CircleImageView>(R.id.imageProfile)
        ).forEach { it.setOnClickListener(this) }
    }

    override fun onClick(v: View) {
        // The base handler runs first for every click; only imageMore gets extra handling here.
        super.onClick(v)

        when (v.id) {
            R.id.imageMore -> {
                // Forwards this screen's FANTASY_LEAGUE_ID argument to the rules screen, as 0 when
                // the argument is absent.
                NavHostFragment.findNavController(this)
                    .navigate(
                        R.id.fantasyRulesFragment,
                        Bundle().apply { putInt("FANTASY_LEAGUE_ID", requireArguments().getInt("FANTASY_LEAGUE_ID")) },
                        null
                    )
            }
        }
    }
}
