/*
 * Shows the user's fantasy leagues for one fantasy league id taken from the fragment arguments, as
 * a paged list backed by FantasyMyLeagueViewModel plus an activity-scoped profile view model.
 * setupUi reads the arguments, requests team detail, wires clicks, the list and the observers,
 * then starts loading. Results come back through FantasyLeaguesObserver instances, each built with
 * an index for the response it handles. Paging state and the leagues and customLeagues lists are
 * public fields; nothing in this class advances page or clears canLoadMore. League taps open the
 * ranking screen with a Bundle of arguments, while join and create open dialogs that launch view
 * model work on the IO dispatcher.
 */
package com.lanlador.cleansheet.ui.fantasy.profile.leagues

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.CountTextBinder.bindCountText
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.google.android.material.button.MaterialButton
import app.fantasy.league.FantasyLeaderboardListDataModel
import com.lanlador.cleansheet.ui.fantasy.profile.ZalroLioViewModel
import app.common.EndlessScrollListener
import app.data.fantasy.FantasyLeagueDataModel
import de.hdodenhof.circleimageview.CircleImageView
import app.dialog.LeagueImageDialog
import app.fantasy.model.FantasyAvailableWeeksDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.leaderboard.LeaderboardEntry
import app.fantasy.leagues.FantasyLeaguesObserver
import app.fantasy.leagues.LeaguesAdapter
import app.fantasy.leagues.PlayerPointDetailDialog
import model.UserModel
import app.cleansheet.ui.BaseTabFragment
import app.util2.setVisible

class FantasyMyLeaguesFragment: BaseTabFragment(R.layout.fragment_fantasy_my_leagues) {
    /**
     * Used both as the request size and as the scroll threshold: scrolling asks for more only once
     * at least 20 items are in the list.
     */
    val pageSize: Int = 20
    var page: Int = 1
    var canLoadMore: Boolean = true
    val leagueViewModel: FantasyMyLeagueViewModel by viewModels()
    private val profileViewModel: ZalroLioViewModel by activityViewModels()

    /**
     * This same list instance is handed to LeaguesAdapter, so the adapter shows whatever this list
     * holds.
     */
    val leagues = mutableListOf<FantasyLeaderboardListDataModel>()
    /**
     * While empty, the available weeks are treated as not yet loaded: loadLeagues and the create
     * button request them, and the create dialog opens only when this has entries.
     */
    val customLeagues = mutableListOf<FantasyAvailableWeeksDataModel>()

    companion object {
        private const val DEFAULT_INT = 0
    }

    /**
     * Stays 0 until setupUi runs; Bundle.getInt also yields 0 when the key is absent.
     */
    var fantasyLeagueId: Int = DEFAULT_INT
    /**
     * While null, tapping the main league row does nothing.
     */
    var selectedLeague: FantasyLeagueDataModel? = null


    override fun onPrepare() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(false)
    }

    override fun setupUi() {
        // Must be set before loadLeagues below, which sends this id with every request.
        fantasyLeagueId = requireArguments().getInt(
            "FANTASY_LEAGUE_ID"
        )
        profileViewModel.loadTeamDetail(
            requireArguments().getInt(
                "TEAM_ID"
            )
        )

        // The list and observers are set up before the first load so the adapter is attached when
        // results arrive.
        setupClickListeners()
        setupLeaguesList()
        observeViewModel()
        loadLeagues()
    }

    /**
     * Called before each leaderboard page request: shows the animation and hides any error text.
     */
    override fun onAdLoaded() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(true)
        requireView().findViewById<TextView>(R.id.textError).setVisible(false)
    }

    private fun navigateToLeagueRanking(
        leagueId: Int, isCustom: Boolean, customLeagueId: Int, week: Int, inviteCode: String, leagueName: String
    ) {
        val navController = findNavController()
        val args = Bundle().apply {
            putInt(
                "FANTASY_LEAGUE_ID", leagueId
            )
            // The custom flag travels as an int, 1 for true and 0 for false.
            putInt("CUSTOM",
                if (isCustom) 1 else 0
            )
            putInt("CUSTOM_LEAGUE_ID", customLeagueId)
            putInt("WEEK", week)
            putString("INVITE_CODE", inviteCode)
            putString("LEAGUE_NAME", leagueName)
        }
        navController.navigate(R.id.fantasyRankingFragment, args)
    }

    override fun onValueChanged(value: LeaderboardEntry) {
        requireView().findViewById<TextView>(R.id.textCoin).text = value.coins.toString()
        bindCountText(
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

    private fun setupLeaguesList() {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        // onLoadMore ignores curPage and relies on this fragment's own page field.
        val scrollListener: EndlessScrollListener = object : EndlessScrollListener(linearLayoutManager) {
            override fun onLoadMore(curPage: Int, totalItemsCount: Int, view: RecyclerView) {
                // Example: a first page of 20 gives 20 >= 20, so another load runs; a list of 7
                // never triggers one from scrolling.
                if (totalItemsCount >= pageSize)
                    loadLeagues()
            }

            override fun onScrollDelta(delta: Int) {}
        }

        requireView().findViewById<RecyclerView>(R.id.recycleView).apply {
            layoutManager = linearLayoutManager
            addOnScrollListener(scrollListener)
            // Every row is opened as a custom league, using the row's customLeagueId, week, invite
            // code and name but the screen's fantasyLeagueId.
            adapter = LeaguesAdapter(requireContext(), leagues, { _, league ->
                navigateToLeagueRanking(
                    fantasyLeagueId,
                    true,
                    league.customLeagueId,
                    league.week,
                    league.inviteCode,
                    league.name
                )
            }, null)
        }
    }

    private fun observeViewModel() {
        // The index tells the observer which response it handles
        leagueViewModel.availableWeeks.observe(viewLifecycleOwner, FantasyLeaguesObserver(this, 0))
        leagueViewModel.leaderboard.observe(viewLifecycleOwner, FantasyLeaguesObserver(this, 1))
        leagueViewModel.myLeagues.observe(viewLifecycleOwner, FantasyLeaguesObserver(this, 2))
        leagueViewModel.selectedWeek.observe(viewLifecycleOwner, FantasyLeaguesObserver(this, 3))
        // Index 4 receives the team detail requested by loadTeamDetail in setupUi.
        profileViewModel.teamDetailLiveData.observe(viewLifecycleOwner, FantasyLeaguesObserver(this, 4))
    }

    /**
     * Two separate requests: weeks only while customLeagues is empty, and a leaderboard page only
     * while canLoadMore; the first call asks for page 1 with 20 items.
     */
    fun loadLeagues() {
        if (customLeagues.isEmpty()) {
            leagueViewModel.getAvailableWeeks(fantasyLeagueId)
        }
        if (canLoadMore) {
            onAdLoaded()
            leagueViewModel.getLeaderboardList(
                fantasyLeagueId, page, pageSize
            )
        }
    }

    /**
     * All of these go to onClick; textCoin, textGem, imageProfile and imageBack have no branch
     * there, so anything they do comes from super.onClick.
     */
    private fun setupClickListeners() {
        requireView().findViewById<MaterialButton>(R.id.textJoinLeague).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.textCreateLeague).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.layoutMainLeague).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageBack).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageMore).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textCoin).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textGem).setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.imageProfile).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        super.onClick(view)

        when(view.id) {
            R.id.textJoinLeague -> {
                // The dialog returns an invite code; the join runs in the view model's scope on
                // the IO dispatcher, off the main thread and tied to the view model's lifetime.
                PlayerPointDetailDialog(requireContext()) { inviteCode ->
                    leagueViewModel.viewModelScope.launch(Dispatchers.IO) {
                        joinCustomLeague(
                            leagueViewModel,
                            fantasyLeagueId,
                            inviteCode
                        )
                    }
                }.show()
            }
            R.id.textCreateLeague -> {
                // Without loaded weeks the tap only requests them, so the dialog appears on a
                // later tap once customLeagues is filled.
                if (customLeagues.isNotEmpty()) {
                    LeagueImageDialog(requireContext(), customLeagues) { code, selIdx ->
                        leagueViewModel.viewModelScope.launch(Dispatchers.IO) {
                            createCustomLeague(
                                leagueViewModel,
                                fantasyLeagueId,
                                code,
                                selIdx
                            )
                        }
                    }.show()
                } else {
                    leagueViewModel.getAvailableWeeks(fantasyLeagueId)
                }
            }
            R.id.layoutMainLeague -> {
                if (selectedLeague == null)
                    return
                // The main league opens as non-custom, with custom id 0, week 1, an empty invite
                // code and faName as its name.
                navigateToLeagueRanking(selectedLeague!!.id, false,0 , 1,  "", selectedLeague!!.faName)
            }
            R.id.imageMore -> {
                val navController = findNavController()
                val args = Bundle().apply {
                    // Reads the id from the arguments again instead of fantasyLeagueId; both match
                    // unless the field is changed.
                    putInt("FANTASY_LEAGUE_ID", requireArguments().getInt(
                        "FANTASY_LEAGUE_ID"))
                }
                navController.navigate(R.id.fantasyRulesFragment, args)
            }
        }
    }
}
