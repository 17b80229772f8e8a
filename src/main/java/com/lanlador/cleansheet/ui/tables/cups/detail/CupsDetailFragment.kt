/*
 * Shows one competition, read as an AppLeagueModel from the "MODEL" argument, as a header plus six
 * tabs that each place a different child fragment in the container. setupUi routes every tab, back
 * and favorite click to onClick, then calls refreshLeague. refreshLeague fills the header, shows
 * the group-stage and knockout tabs only when the model's parsed description allows them, and
 * picks or re-highlights a tab. A tab click stores selectedTab and hands leagueId and season, or
 * the whole model, to its child. The favorite icon flips the model flag, starts the repository
 * toggle in the view model's scope and calls refreshLeague again.
 */
package com.lanlador.cleansheet.ui.tables.cups.detail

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
import app.cup.groupstage.CupGroupStageFragment
import app.topscorer.TopScorerFragment
import app.ui.topassist.TopAssistFragment
import com.foothub.android.R
import com.lanlador.cleansheet.ui.tables.cups.CupsViewModel
import com.lanlador.cleansheet.ui.tables.cups.detail.knockout.CupKnockoutFragment
import dalrira.DalriRaFragment
import kotlinx.coroutines.launch
import predict.LeaguePredictFragment
import tables.ui.ScrollToColumnRunnable
import app.util2.setVisible

class CupsDetailFragment : BaseTabFragment(R.layout.fragment_cups_detail) {
    /**
     * Scoped to the host activity through activityViewModels, so other fragments of that activity
     * get the same instance; only its repository is used here.
     */
    private val viewModel: CupsViewModel by activityViewModels()
    /**
     * Reread from the arguments on each refreshLeague. When it is null, both optional tabs hide
     * and the header, leagueId and season keep their previous values.
     */
    var model: AppLeagueModel? = null

    /**
     * One of the companion constants. It is NONE only until the first tab click, which is how
     * refreshLeague tells a first setup from a later one.
     */
    private var selectedTab: Int = NONE
    /**
     * leagueId and season are copied from the model in refreshLeague and stay 0 if no model is
     * ever read; children receive them as they are.
     */
    private var leagueId: Int = 0
    private var season: Int = 0

    override fun setupUi() {
        val adViewLayout: FrameLayout = requireView().findViewById(R.id.bannerView)
        hideAds(adViewLayout)
        bindClickListeners()
        refreshLeague()
    }


    private fun highlightTab(tab: TextView) {
        val tabTextViews = listOf(
            requireView().findViewById<TextView>(R.id.textGroupStage),
            requireView().findViewById<TextView>(R.id.textKnockout),
            requireView().findViewById<TextView>(R.id.textPredictLeague),
            requireView().findViewById<TextView>(R.id.textMatches),
            requireView().findViewById<TextView>(R.id.textGoal),
            requireView().findViewById<TextView>(R.id.textAssist)
        )
        styleInactiveTabs(tabTextViews)
        styleActiveTab(tab)
    }

    /**
     * replace keeps one child in the container, and because nothing is added to the back stack,
     * the back button does not step through earlier tabs.
     */
    private fun showChildFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(com.foothub.android.R.id.container, fragment)
            .commit()
    }


    private fun refreshLeague() {
        // A missing argument gives null here, which the nullable cast accepts.
        model = requireArguments().getSerializable("MODEL") as AppLeagueModel?
        requireView().findViewById<TextView>(R.id.textGroupStage).setVisible(
            model?.parseDescription()?.hasGroupStage == true
        )
        requireView().findViewById<TextView>(R.id.textKnockout)
            .setVisible(model?.parseDescription()?.hasKnockout == true)

        model?.also {
            leagueId = it.leagueOrChampionshipId
            season = it.season
            requireView().findViewById<TextView>(R.id.textLeagueName).text = it.faName
            requireView().findViewById<ImageView>(R.id.imageLeagueLogo)
                .let { image -> loadImageUrl(image, it.logo, R.drawable.ic_default_team_logo) }

            if (it.isFavorite)
                requireView().findViewById<ImageView>(R.id.imageFavorite)
                    .setImageResource(R.drawable.ic_fav_fh)
            else requireView().findViewById<ImageView>(R.id.imageFavorite)
                .setImageResource(R.drawable.ic_fav_empty)
        }

        // Example: if the model's description has no group stage, that tab stays hidden, so a
        // first setup taps Matches and shows DalriRaFragment. Any other value means a tab was
        // already chosen, as when the favorite click calls this method again, so only the
        // highlight is reapplied and the child stays.
        when (selectedTab) {
            NONE -> {
                // This reads the visibility set just above, so it must run after those setVisible
                // calls.
                if (requireView().findViewById<TextView>(R.id.textGroupStage).visibility == View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.textGroupStage).callOnClick()
                else requireView().findViewById<TextView>(R.id.textMatches).callOnClick()

                // Posts ScrollToColumnRunnable with this fragment to the main thread to run 500 ms
                // later, and only while selectedTab was NONE.
                Handler(Looper.getMainLooper()).postDelayed(ScrollToColumnRunnable(this), 500)
            }

            GROUP_STAGE -> highlightTab(requireView().findViewById<TextView>(R.id.textGroupStage))
            KNOCKOUT -> highlightTab(requireView().findViewById<TextView>(R.id.textKnockout))
            PREDICT_LEAGUE -> highlightTab(requireView().findViewById<TextView>(R.id.textPredictLeague))
            MATCHES -> highlightTab(requireView().findViewById<TextView>(R.id.textMatches))
            GOAL -> highlightTab(requireView().findViewById<TextView>(R.id.textGoal))
            ASSIST -> highlightTab(requireView().findViewById<TextView>(R.id.textAssist))
        }
    }

    private fun bindClickListeners() {
        with(requireView()) {
            findViewById<TextView>(R.id.textGoal).setOnClickListener(this@CupsDetailFragment)
            findViewById<TextView>(R.id.textAssist).setOnClickListener(this@CupsDetailFragment)
            findViewById<TextView>(R.id.textGroupStage).setOnClickListener(this@CupsDetailFragment)
            findViewById<TextView>(R.id.textKnockout).setOnClickListener(this@CupsDetailFragment)
            findViewById<TextView>(R.id.textPredictLeague).setOnClickListener(this@CupsDetailFragment)
            findViewById<TextView>(R.id.textMatches).setOnClickListener(this@CupsDetailFragment)
            findViewById<ImageView>(R.id.imageBack).setOnClickListener(this@CupsDetailFragment)
            findViewById<ImageView>(R.id.imageFavorite).setOnClickListener(this@CupsDetailFragment)
        }
    }

    /**
     * Unlike TablesFragment, this does not call super.onClick, so the base class sees none of
     * these clicks. Each tab branch returns early when its tab is already active, so a repeat tap
     * does not rebuild the child.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.textPredictLeague -> {
                if (selectedTab == PREDICT_LEAGUE) return
                selectedTab = PREDICT_LEAGUE

                highlightTab(v as TextView)

                showChildFragment(LeaguePredictFragment().apply {
                    arguments = Bundle(1).apply {
                        // The predict tab gets the league id as an Int under "MODEL". The
                        // group-stage tab uses the same key for the whole serialized model.
                        putInt("MODEL", leagueId)
                    }
                })
            }

            R.id.textKnockout -> {
                if (selectedTab == KNOCKOUT) return
                selectedTab = KNOCKOUT

                highlightTab(v as TextView)

                showChildFragment(CupKnockoutFragment().apply {
                    arguments = Bundle(1).apply {
                        putInt("LEAGUE_ID", leagueId)
                        putInt("SEASON", season)
                    }
                })
            }

            R.id.textMatches -> {
                if (selectedTab == MATCHES) return
                selectedTab = MATCHES

                highlightTab(v as TextView)

                showChildFragment(DalriRaFragment().apply {
                    arguments = Bundle(1).apply {
                        putInt("LEAGUE_ID", leagueId)
                        putInt("SEASON", season)
                    }
                })
            }

            R.id.textAssist -> {
                if (selectedTab == ASSIST) return
                selectedTab = ASSIST

                highlightTab(v as TextView)

                showChildFragment(TopAssistFragment().apply {
                    arguments = Bundle(1).apply {
                        putInt("LEAGUE_ID", this@CupsDetailFragment.leagueId)
                        putInt("SEASON", this@CupsDetailFragment.season)
                    }
                })
            }

            R.id.textGoal -> {
                if (selectedTab == GOAL) return
                selectedTab = GOAL

                highlightTab(v as TextView)

                showChildFragment(TopScorerFragment().apply {
                    arguments = Bundle(1).apply {
                        putInt("LEAGUE_ID", this@CupsDetailFragment.leagueId)
                        putInt("SEASON", season)
                    }
                })
            }

            R.id.textGroupStage -> {
                if (selectedTab == GROUP_STAGE) return
                selectedTab = GROUP_STAGE

                highlightTab(v as TextView)

                showChildFragment(CupGroupStageFragment().apply {
                    arguments = Bundle(1).apply {
                        putSerializable("MODEL", model)
                    }
                })
            }

            R.id.imageFavorite -> {
                // The local flag flips only when a model exists, but toggleFavorite is launched
                // either way, with leagueId 0 if no model was ever read.
                model?.also {
                    it.setFavorite(!it.isFavorite)
                }
                viewModel.also {
                    it.viewModelScope.launch {
                        it.repository.toggleFavorite(leagueId)
                    }
                }
                // Runs at once, not after the repository call in the coroutine finishes.
                refreshLeague()
            }

            R.id.imageBack -> findNavController().navigateUp()
        }
    }

    companion object {
        /**
         * Values 1 to 6 follow the order of the tabs in highlightTab, and 0 marks that no tab is
         * chosen yet; the code relies only on the values being distinct.
         */
        const val NONE = 0
        const val GROUP_STAGE = 1
        const val KNOCKOUT = 2
        const val PREDICT_LEAGUE = 3
        const val MATCHES = 4
        const val GOAL = 5
        const val ASSIST = 6
    }
}
