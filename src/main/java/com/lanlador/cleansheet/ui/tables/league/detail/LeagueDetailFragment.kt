/*
 * Shows one league's header and five tabs (standing, top scorers, top assists, prediction and
 * matches), each of which opens its own child fragment in the container. setupUi reads an
 * AppLeagueModel from the MODEL argument, wires the tabs and buttons to onClick, then binds the
 * header. The header's first pass clicks the standing tab through code. selectedTab records the
 * open tab: onClick writes it before swapping fragments, and bindLeagueHeader reads it to
 * re-highlight. The favorite button flips the model's flag, asks the activity-scoped
 * LeagueViewModel's repository to toggle it and rebinds the header.
 */
package com.lanlador.cleansheet.ui.tables.league.detail

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.appinfo.AppLeagueModel
import app.cleansheet.ui.BaseTabFragment
import predict.LeaguePredictFragment
import app.topscorer.TopScorerFragment
import app.ui.topassist.TopAssistFragment
import com.foothub.android.R
import com.lanlador.cleansheet.ui.tables.league.LeagueViewModel
import dalrira.DalriRaFragment
import kotlinx.coroutines.launch
import standing.StandingFragment
import tables.ui.ScrollToColumnRunnable

class LeagueDetailFragment : BaseTabFragment(R.layout.fragment_league_detail) {
    /**
     * Assigned in setupUi from the MODEL argument; as a lateinit, reading it earlier throws. The
     * favorite toggle changes its flag in place.
     */
    lateinit var leagueModel: AppLeagueModel

    /**
     * leagueId and season stay 0 until bindLeagueHeader copies them from leagueModel. The tab
     * branches of onClick read them when a tab opens, so they go into each new fragment's
     * arguments.
     */
    private var leagueId: Int = 0
    private var season: Int = 0
    /**
     * activityViewModels scopes this LeagueViewModel to the host activity, so it is shared with
     * that activity's other fragments. Its viewModelScope lives as long as the activity, not this
     * fragment.
     */
    private val viewModelLazy by activityViewModels<LeagueViewModel>()
    /**
     * 0 means no tab has opened yet; 1 is standing, 2 top scorers, 3 top assists, 4 prediction and
     * 5 matches. onClick compares against this to skip a tap on the tab that is already open.
     */
    private var selectedTab = INITIAL_SELECTED_TAB

    companion object {
        private const val INITIAL_SELECTED_TAB = 0
    }

    /**
     * Order matters here. leagueModel must be set before bindLeagueHeader reads it. The listeners
     * must also be attached first, because the standing tab's callOnClick does nothing without
     * one.
     */
    override fun setupUi() {
        leagueModel =
            requireArguments().getSerializable("MODEL") as AppLeagueModel
        val bannerView = requireView().findViewById<FrameLayout>(R.id.bannerView)
        hideAds(bannerView)
        setTabListeners()
        bindLeagueHeader()
    }

    /**
     * Highlights the selected tab in the UI.
     * Resets all tabs before highlighting the selected one.
     *
     * @param selectedTab The tab that should be visually highlighted.
     */
    private fun highlightTab(selectedTab: TextView) {
        // Collect all tab views into a list
        val allTabs = listOf(
            requireView().findViewById<TextView>(R.id.textGoal),
            requireView().findViewById(R.id.textAssist),
            requireView().findViewById(R.id.textStanding),
            requireView().findViewById(R.id.textPredictLeague),
            requireView().findViewById(R.id.textMatches)
        )
        // Reset all tabs (inactive state)
        styleInactiveTabs(allTabs)
        // Highlight the selected tab
        styleActiveTab(selectedTab)
    }


    /**
     * Switches between league tabs.
     * Displays the selected fragment in the child container.
     */
    private fun openTabFragment(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        // replace: each tab switch removes the fragment already in the container and puts the
        // new one in its place. The selectedTab checks in onClick stop a repeated tap from
        // reopening the same tab.
        transaction.replace(R.id.container, fragment)
        // commit is asynchronous, so the new fragment attaches when the manager runs its pending
        // transactions, not when this returns.
        transaction.commit()
    }

    /**
     * Binds league header information (name, logo, favorite icon).
     * Defaults to selecting the standing tab.
     */
    private fun bindLeagueHeader() {
        leagueId = leagueModel.leagueOrChampionshipId
        season = leagueModel.season

        // Display league name and load its logo
        requireView().findViewById<TextView>(R.id.textLeagueName).text= leagueModel.faName
        loadImageUrl(requireView().findViewById(R.id.imageLeagueLogo), leagueModel.logo, R.drawable.ic_default_team_logo)
        // Set favorite icon based on league favorite flag
        if (leagueModel.isFavorite) {
            requireView().findViewById<ImageView>(R.id.imageFavorite).setImageResource(R.drawable.ic_fav_fh)
        } else {
            requireView().findViewById<ImageView>(R.id.imageFavorite).setImageResource(R.drawable.ic_fav_empty)
        }
        // On the first bind, selectedTab is 0, so the standing tab is clicked through onClick,
        // which sets selectedTab to 1 and opens StandingFragment. Later binds, such as after a
        // favorite tap, only re-highlight the open tab and leave its fragment in place.
        when (selectedTab) {
            0 -> {
                requireView().findViewById<TextView>(R.id.textStanding).callOnClick()
                val handler = Handler(Looper.getMainLooper())
                // Runs ScrollToColumnRunnable on the main looper 500 ms later; this happens only
                // on the first bind.
                handler.postDelayed(ScrollToColumnRunnable(this), 500)
            }
            1 -> highlightTab(requireView().findViewById(R.id.textStanding))
            2 -> highlightTab(requireView().findViewById(R.id.textGoal))
            3 -> highlightTab(requireView().findViewById(R.id.textAssist))
            4 -> highlightTab(requireView().findViewById(R.id.textPredictLeague))
            5 -> highlightTab(requireView().findViewById(R.id.textMatches))
        }


    }

    /**
     * Attaches click listeners to all tabs and UI buttons.
     */
    private fun setTabListeners() {
        requireView().findViewById<TextView>(R.id.textGoal).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textAssist).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textStanding).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textPredictLeague).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textMatches).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageBack).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageFavorite).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imageBack -> {
                // Go back to the previous screen
                findNavController().navigateUp()
            }
            R.id.imageFavorite -> {
                // The local flag is flipped first and the header is rebound from it below, so the
                // icon follows this flag rather than the repository's result. The id is copied so
                // the coroutine uses the league that was open at the tap.
                leagueModel.setFavorite(!leagueModel.isFavorite)
                val leagueViewModel = viewModelLazy
                val id = leagueId
                leagueViewModel.viewModelScope.launch {
                    leagueViewModel.repository.toggleFavorite(id)
                }
                bindLeagueHeader()
            }
            R.id.textAssist -> {
                // For example, tapping assists while standing is open changes selectedTab from 1
                // to 3, moves the highlight and replaces StandingFragment. A second tap finds 3
                // and does nothing.
                if (selectedTab != 3) {
                    selectedTab = 3
                    highlightTab(v as TextView)
                    openTabFragment(
                        TopAssistFragment().apply {
                            // Bundle(1) is only an initial capacity; the bundle grows to hold both
                            // entries.
                            arguments = Bundle(1).apply {
                                putInt("LEAGUE_ID", this@LeagueDetailFragment.leagueId)
                                putInt("SEASON", this@LeagueDetailFragment.season)
                            }
                        }
                    )
                }
            }
            R.id.textGoal -> {
                if (selectedTab != 2) {
                    selectedTab = 2
                    highlightTab(v as TextView)
                    openTabFragment(
                        TopScorerFragment().apply {
                            arguments = Bundle(1).apply {
                                putInt("LEAGUE_ID", this@LeagueDetailFragment.leagueId)
                                putInt("SEASON", season)
                            }
                        }
                    )
                }
            }
            R.id.textMatches -> {
                if (selectedTab != 5) {
                    selectedTab = 5
                    highlightTab(v as TextView)
                    openTabFragment(
                        DalriRaFragment().apply {
                            arguments = Bundle(1).apply {
                                putInt("LEAGUE_ID", leagueId)
                                putInt("SEASON", season)
                            }
                        }
                    )
                }
            }
            R.id.textPredictLeague -> {
                if (selectedTab != 4) {
                    selectedTab = 4
                    highlightTab(v as TextView)
                    openTabFragment(
                        LeaguePredictFragment().apply {
                            arguments = Bundle(1).apply {
                                // LeaguePredictFragment gets the league id as an Int under
                                // "MODEL", whereas StandingFragment gets the whole AppLeagueModel
                                // under that same key.
                                putInt("MODEL", leagueId)
                            }
                        }
                    )
                }
            }
            R.id.textStanding -> {
                if (selectedTab != 1) {
                    selectedTab = 1
                    highlightTab(v as TextView)
                    openTabFragment(
                        StandingFragment().apply {
                            arguments = Bundle(1).apply {
                                putSerializable("MODEL", leagueModel)
                            }
                        }
                    )
                }
            }
        }
    }

}
