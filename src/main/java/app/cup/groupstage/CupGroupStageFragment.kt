/*
 * Shows a cup's group stage by reading the tournament id, season id and standing configs from the
 * "MODEL" argument and requesting standings from CupGroupStageViewModel. A two-column grid lists
 * one config per distinct color. When group standings arrive, GroupListObserver stores them in
 * groups and calls addGroupSections, which appends one RecyclerView per group plus a spacer to the
 * root layout.
 */
package app.cup.groupstage

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appinfo.AppLeagueModel
import app.cleansheet.ui.BaseTabFragment
import app.di.ResultObserver
import app.util2.dpToPx
import app.util2.setVisible
import app.util2.tintBackground
import app.knockout.model.StandingConfigModel
import app.rounds.RoundAdapter
import app.standings.StandingModel
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.lanlador.cleansheet.ui.tables.cups.detail.groupstage.CupGroupStageViewModel

class CupGroupStageFragment : BaseTabFragment(R.layout.fragment_cup_group_stage) {

    private var tournamentId = 0
    private var seasonId = 0

    private val viewModel by viewModels<CupGroupStageViewModel>()

    /**
     * Pairs of group name and that group's rows, assigned by GroupListObserver just before
     * addGroupSections reads them.
     */
    var groups: List<Pair<String, List<StandingModel>>> = ArrayList()
    private var standings = listOf<StandingConfigModel>()

    public override fun onPrepare() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(false)
    }

    public override fun setupUi() {
        (requireArguments().getSerializable("MODEL") as AppLeagueModel?)?.run {
            tournamentId = leagueOrChampionshipId
            seasonId = season
            parseDescription()?.standingConfig?.let { standings = it }
        }
        // The arguments are read first because setupRecyclerView uses the standings parsed from
        // them.
        setupRecyclerView()
        observeViewModel()
        loadStandings()
    }

    public override fun onAdLoaded() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(true)
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recycleView).run {
            layoutManager = GridLayoutManager(requireContext(), 2)
            // Configs are reduced to one per color. For example, pos 0 and 1 sharing a color plus
            // pos 2 with another color give two entries.
            adapter = RoundAdapter(requireContext(), standings.distinctBy { it.color })
        }
    }

    private fun observeViewModel() {
        viewModel.stateLiveData.observe(viewLifecycleOwner, ResultObserver(this))
    }

    private fun loadStandings() {
        viewModel.getStanding(tournamentId, seasonId)
    }

    /**
     * Sections are appended without clearing the layout, so each call adds a full new set.
     */
    fun addGroupSections() {
        groups.forEach { (groupName, standings) ->
            requireView().findViewById<LinearLayoutCompat>(R.id.layoutRoot).run {
                RecyclerView(requireContext()).apply {
                    layoutManager = LinearLayoutManager(requireContext())
                    background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_black)
                    tintBackground(R.color.colorCardLightV2)
                    // The qualified this is needed because the lambda's standings parameter, the
                    // group rows, hides the config field.
                    adapter = CupGroupStageAdapter(requireContext(), groupName, standings, this@CupGroupStageFragment.standings)
                    addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                        drawable?.setTint(ContextCompat.getColor(requireContext(), R.color.colorCardDarkV2))
                    })
                }.also {
                    addView(it)
                }
            }
            // A 5dp by 5dp empty view follows each group as a gap before the next one.
            requireView().findViewById<LinearLayoutCompat>(R.id.layoutRoot).addView(
                View(requireContext()),
                ViewGroup.LayoutParams(5.dpToPx(), 5.dpToPx())
            )
        }
    }

    companion object {
        /** The index ResultObserver reads for this screen. */
        const val index = 0
    }
}
