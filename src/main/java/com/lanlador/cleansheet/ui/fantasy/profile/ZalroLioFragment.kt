/*
 * Shows a fantasy team's profile screen and routes its icon taps to other fantasy screens. setupUi
 * runs in a fixed order: it reads the fantasy league, league and team ids from the arguments, sets
 * click listeners, binds team info, registers observers and then starts the loads. Load results
 * come back through ProfileObserver instances, which are told apart by the index 0, 1 or 2 and are
 * tied to the view lifecycle. Later, onClick reads the id fields and selectedLeague to build
 * navigation bundles.
 */
package com.lanlador.cleansheet.ui.fantasy.profile

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.lanlador.cleansheet.util.view.ShieldView
import de.hdodenhof.circleimageview.CircleImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import args.FantasyBundles
import app.cleansheet.ui.BaseTabFragment
import app.chat.binding.CountTextBinder
import com.foothub.android.R
import com.lanlador.cleansheet.ui.fantasy.profile.leagues.FantasyMyLeagueViewModel
import app.leaderboard.LeaderboardEntry
import app.items.LifeStatItem
import app.util2.setVisible
import zalrolio.ProfileObserver
import app.fixture.FixtureDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.data.fantasy.FantasyLeagueDataModel
import model.UserModel
import fantasy.model.FantasySquadResponseModel

class ZalroLioFragment : BaseTabFragment(R.layout.fragment_fantasy_profile) {

    val profileViewModel by viewModels<ZalroLioViewModel>()
    /**
     * Read by bindTeamInfo; while it is null, every optional part of that binding is skipped.
     */
    var teamDetail: FantasySquadResponseModel? = null
    var leagueList: MutableList<FixtureDataModel> = ArrayList()
    var leagueId = 0
    var fantasyLeagueId = 0
    var teamId = 0
    /**
     * Needed by the leagues icon: while it is null, tapping that icon does nothing.
     */
    var selectedLeague: FantasyLeagueDataModel? = null
    val myLeagueViewModel by viewModels<FantasyMyLeagueViewModel>()

    // The views of fragment_fantasy_profile, looked up in the current view.
    private val lottieView get() = requireView().findViewById<LottieAnimationView>(R.id.lottieView)
    /**
     * Like every getter here, this runs a fresh findViewById through requireView on each access,
     * so it throws if used before the view exists or after it is destroyed.
     */
    private val bannerView get() = requireView().findViewById<FrameLayout>(R.id.bannerView)
    private val textCoin get() = requireView().findViewById<TextView>(R.id.textCoin)
    private val textGem get() = requireView().findViewById<TextView>(R.id.textGem)
    private val imageProfile get() = requireView().findViewById<CircleImageView>(R.id.imageProfile)
    private val imageBack get() = requireView().findViewById<ImageView>(R.id.imageBack)
    private val imageMore get() = requireView().findViewById<ImageView>(R.id.imageMore)
    private val layoutTeam get() = requireView().findViewById<ConstraintLayout>(R.id.layoutTeam)
    private val imageTransfer get() = requireView().findViewById<ImageView>(R.id.imageTransfer)
    private val imageMyLineUp get() = requireView().findViewById<ImageView>(R.id.imageMyLineUp)
    private val imageTeamPoint get() = requireView().findViewById<ImageView>(R.id.imageTeamPoint)
    private val imageMyLeagues get() = requireView().findViewById<ImageView>(R.id.imageMyLeagues)
    private val textTeamName get() = requireView().findViewById<TextView>(R.id.textTeamName)
    private val textLeagueName get() = requireView().findViewById<TextView>(R.id.textLeagueName)
    private val imageLeagueLogo get() = requireView().findViewById<ImageView>(R.id.imageLeagueLogo)
    private val textPoint get() = requireView().findViewById<TextView>(R.id.textPoint)
    private val shieldView get() = requireView().findViewById<ShieldView>(R.id.shieldView)

    /**
     * Keeps the animation hidden until onAdLoaded shows it.
     */
    override fun onPrepare() {
        lottieView!!.setVisible(false)
    }

    override fun setupUi() {
        // getInt returns 0 for a missing key, so an absent id leads to loads and bundles for id 0;
        // the ids must be set here because loadData passes them on.
        fantasyLeagueId = requireArguments().getInt("FANTASY_LEAGUE_ID")
        leagueId = requireArguments().getInt("LEAGUE_ID")
        teamId = requireArguments().getInt("TEAM_ID")
        this.hideAds(bannerView)
        setClickListeners()
        // Binding runs before any load is started, so it shows only what teamDetail already holds.
        bindTeamInfo()
        observeData()
        loadData()
    }

    /**
     * The coin count goes straight into textCoin, while the gem text is left to CountTextBinder.
     */
    override fun onValueChanged(value: LeaderboardEntry) {
        textCoin.text = value.coin.toString()
        CountTextBinder.bindCountText(value, textGem)
    }

    override fun onUserChanged(userModel: UserModel) {
        loadImageUrl(imageProfile, userModel.avatar, R.drawable.ic_default_avatar)
    }

    override fun onAdLoaded() {
        lottieView!!.setVisible(true)
    }

    override fun onResume() {
        super.onResume()
        // The list is rebuilt on every resume, so showTutorial receives it each time the screen
        // returns, keyed by this class's name.
        populateMenu()
    }

    fun populateMenu() {
        // Each item pairs a label string with the view it points at, in the order the tutorial
        // receives them.
        val items: ArrayList<LifeStatItem> = ArrayList<LifeStatItem>()
        items.add(
            LifeStatItem(
                R.string.t_fantasy_rules,
                imageMore
            )
        )
        items.add(
            LifeStatItem(
                R.string.t_fantasy_profile,
                layoutTeam
            )
        )
        items.add(
            LifeStatItem(
                R.string.t_fantasy_transfer,
                imageTransfer
            )
        )
        items.add(
            LifeStatItem(
                R.string.t_fantasy_lineup,
                imageMyLineUp
            )
        )
        items.add(
            LifeStatItem(
                R.string.t_fantasy_performance,
                imageTeamPoint
            )
        )
        items.add(
            LifeStatItem(
                R.string.t_fantasy_leagues,
                imageMyLeagues
            )
        )
        showTutorial(ZalroLioFragment::class.java.name, items)
    }


    fun observeData() {
        // The second argument tells ProfileObserver which source fired: 0 for team detail, 1 for
        // fixtures and 2 for the leaderboard; observing with viewLifecycleOwner ends delivery when
        // the view is destroyed.
        profileViewModel!!.teamDetailLiveData.observe(
            viewLifecycleOwner,
            ProfileObserver(this, 0)
        )
        profileViewModel!!.fixtureLiveData.observe(
            viewLifecycleOwner,
            ProfileObserver(this, 1)
        )
        myLeagueViewModel!!.leaderboard.observe(
            viewLifecycleOwner,
            ProfileObserver(this, 2)
        )
    }

    fun loadData() {
        // Refreshes the shared view model first, then starts three independent loads whose results
        // arrive through the observers.
        sharedViewModel!!.refresh()
        profileViewModel!!.getTeamDetail(teamId)
        // The view model and league id are copied into locals, so the coroutine uses the values
        // current at call time even if leagueId changes later.
        val model = profileViewModel
        val id = leagueId
        model.viewModelScope.launch(
            Dispatchers.IO
        ) {
            // Collection runs on the IO dispatcher, so each result is posted with postValue
            // instead of being set on the main thread.
            model.fixtureRepository.getTodayMatches(id).collect { result ->
                model.fixtureLiveData.postValue(result)
            }
        }
        myLeagueViewModel!!.getLeaderboardList(fantasyLeagueId, 1, 1)
    }

    fun bindTeamInfo() {
        // Each field is bound only when its whole chain is non-null; otherwise the view keeps what
        // it already had.
        teamDetail?.data?.name?.let { name ->
            textTeamName.text = name
        }
        teamDetail?.data?.fantasyLeague?.referenceLeague?.let { referenceLeague ->
            textLeagueName.text = referenceLeague.faName
            loadImageUrl(
                imageLeagueLogo,
                referenceLeague.logo,
                R.drawable.ic_default_team_logo
            )
        }
        teamDetail?.data?.fantasyLeague?.score?.let { score ->
            textPoint.text = score.toInt().toString()
        }
        // Unlike the parts above, the logo and color are passed on even when null, which leaves
        // null handling to loadImageUrl and setShieldColor, with ic_default_team_logo given as the
        // placeholder.
        val shield = shieldView
        loadImageUrl(
            shield.imageLogo,
            teamDetail?.data?.logo?.url, R.drawable.ic_default_team_logo
        )
        shield.setShieldColor(teamDetail?.data?.color?.colorCode)
    }

    fun setClickListeners() {
        // The fragment itself is the listener, so every tap ends in onClick. textCoin, textGem,
        // imageProfile and imageBack have no branch there and reach only super.onClick;
        // registering imageBack a second time just sets the same listener again.
        imageMyLeagues.setOnClickListener(this)
        imageTeamPoint.setOnClickListener(this)
        imageMyLineUp.setOnClickListener(this)
        imageTransfer.setOnClickListener(this)
        imageBack.setOnClickListener(this)
        layoutTeam.setOnClickListener(this)
        imageBack.setOnClickListener(this)
        imageMore.setOnClickListener(this)
        textCoin.setOnClickListener(this)
        textGem.setOnClickListener(this)
        imageProfile.setOnClickListener(this)
    }


    override fun onClick(view: View) {
        // The base handler runs first for every view, and then the view id picks a destination.
        super.onClick(view)
        when (view.id) {
            R.id.imageTeamPoint -> {
                // The performance, squad and lineup screens each get the same two ids: fantasy
                // league and team.
                NavHostFragment.findNavController(this).navigate(
                    R.id.fantasyPerformanceFragment,
                    FantasyBundles.create("FANTASY_LEAGUE_ID", fantasyLeagueId, "TEAM_ID", teamId)
                )
            }

            R.id.imageTransfer -> {
                NavHostFragment.findNavController(this).navigate(
                    R.id.fantasySquadFragment,
                    FantasyBundles.create("FANTASY_LEAGUE_ID", fantasyLeagueId, "TEAM_ID", teamId)
                )
            }

            R.id.imageMyLineUp -> {
                NavHostFragment.findNavController(this).navigate(
                    R.id.fantasyLineupFragment,
                    FantasyBundles.create("FANTASY_LEAGUE_ID", fantasyLeagueId, "TEAM_ID", teamId)
                )
            }

            R.id.imageMyLeagues -> {
                // Uses the selected league's own id, not fantasyLeagueId; the custom ids are 0,
                // the week is 1 and the invite code is empty.
                val league = selectedLeague ?: return
                val leagueName: String = league.faName
                val bundle = Bundle()
                bundle.putInt("FANTASY_LEAGUE_ID", league.id)
                bundle.putInt("CUSTOM", 0)
                bundle.putInt("CUSTOM_LEAGUE_ID", 0)
                bundle.putInt("WEEK", 1)
                bundle.putString("INVITE_CODE", "")
                bundle.putString("LEAGUE_NAME", leagueName)
                // The leagues screen: the main league's table, the custom leagues, join and create.
                bundle.putInt("TEAM_ID", teamId)
                NavHostFragment.findNavController(this).navigate(
                    R.id.fantasyMyLeaguesFragment,
                    bundle
                )
            }

            R.id.layoutTeam -> {
                // Team editing also needs LEAGUE_ID, which is added to the same bundle.
                NavHostFragment.findNavController(this).navigate(
                    R.id.fantasyCreateTeamFragment,
                    FantasyBundles.create("FANTASY_LEAGUE_ID", fantasyLeagueId, "TEAM_ID", teamId).apply {
                        putInt("LEAGUE_ID", leagueId)
                    }
                )
            }

            R.id.imageMore -> {
                // The rules screen needs only the fantasy league id.
                val bundle = Bundle()
                bundle.putInt("FANTASY_LEAGUE_ID", fantasyLeagueId)
                NavHostFragment.findNavController(this).navigate(
                    R.id.fantasyRulesFragment,
                    bundle
                )
            }
        }
    }

}
