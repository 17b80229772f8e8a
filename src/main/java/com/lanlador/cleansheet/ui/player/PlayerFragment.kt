/*
 * Shows one player's profile and per-league statistics, with the user's coins, gems and avatar in
 * the header. setupUi drives the flow: observeState attaches an observer that hands each result to
 * PlayerStateHandler, listeners are wired, then loadPlayer fetches the player by the "MODEL"
 * argument and posts the result. currentPlayerModel is the shared state: bindPlayer does nothing
 * until it is assigned, and the league spinner reads it on every selection to rebind the stats
 * block through bindPlayerDetails. All view lookups go through a per-view cache that is emptied in
 * onDestroyView.
 */
package com.lanlador.cleansheet.ui.player

import app.fantasy.leagues.TextListAdapter
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.cleansheet.ui.BaseTabFragment
import app.chat.binding.CountTextBinder
import api.handleResult
import player.state.PlayerStateHandler
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import de.hdodenhof.circleimageview.CircleImageView
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.leaderboard.LeaderboardEntry
import model.UserModel
import player.PlayerDataModel
import player.PlayerStatisticModel
import app.util2.setVisible as takeIsVisible

class PlayerFragment :
    BaseTabFragment(R.layout.fragment_player) {
    override fun onPrepare() {
        // The animation stays hidden until onAdLoaded shows it.
        this.findViewCached<LottieAnimationView>(R.id.lottieView).takeIsVisible(false)

    }

    private val viewModel: PlayerViewModel by viewModels()

    /**
     * The observer is attached before loadPlayer posts, and listeners are set before any data is
     * bound.
     */
    override fun setupUi() {
        observeState()
        setupListeners()
        loadPlayer()
    }

    /**
     * Coins are shown as a plain number, while the gem text is formatted by CountTextBinder.
     */
    override fun onValueChanged(data: LeaderboardEntry) {
        this.findViewCached<TextView>(R.id.textCoin).apply {
            text = data.coins.toString()
        }
        CountTextBinder.bindCountText(data, this.findViewCached(R.id.textGem))
    }

    override fun onUserChanged(data: UserModel) {
        this.findViewCached<CircleImageView>(R.id.imageProfile).loadImageUrl(
            data.avatar,
            R.drawable.ic_default_avatar
        )
    }

    override fun onAdLoaded() {
        this.findViewCached<LottieAnimationView>(R.id.lottieView).takeIsVisible(true)
    }

    companion object{
        /** The index ResultObserver reads for this screen. */
        const val index = 0
        const val DEFAULT_INDEX = 0
    }
    /**
     * bindPlayer checks isInitialized, but the spinner listener reads it directly, so selections
     * must only arrive after it is assigned.
     */
    lateinit var currentPlayerModel: PlayerDataModel

    // Maps the Resource ID (Int) to the View object
    private val viewCache = mutableMapOf<Int, View?>()

    // Replaces the standard findViewById call
    private fun <T : View> Fragment.findViewCached(viewId: Int): T {
        // getOrPut stores whatever findViewById returns under the ID, so later calls skip the
        // hierarchy search. The cast to T is unchecked, so the caller's type argument must match
        // the layout's view.
        return viewCache.getOrPut(viewId) {
            // This block only runs if the ID is not cached yet
            view?.findViewById<T>(viewId)
        } as T
    }

    /** The base's loadImageUrl, called on the image view. */
    @JvmName("loadImageUrlInto")
    private fun ImageView.loadImageUrl(url: String?, placeHolder: Int) =
        this@PlayerFragment.loadImageUrl(this, url, placeHolder)

    // Clear the cache when the view is destroyed
    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, and without clearing they would be
        // returned for the next view.
        viewCache.clear()
    }

    fun observeState() {
        // Reading .value creates the MutableLiveData on first access, and loadPlayer posts into
        // that same instance. Binding to viewLifecycleOwner removes the observer when the view is
        // destroyed.
        viewModel.playerState.value.observe(viewLifecycleOwner, Observer { data ->
            handleResult(data, PlayerStateHandler(this))
        })
    }

    fun loadPlayer() {
        val model = viewModel
        // requireArguments throws if the fragment has no arguments, and getInt yields 0 when the
        // key is absent.
        val playerId = requireArguments().getInt("MODEL")
        // postValue is needed because this runs on an IO thread, where setValue is not allowed.
        model.viewModelScope.launch(Dispatchers.IO) {
            model.playerState.value.postValue(model.repository.getPlayer(playerId))
        }
    }

    fun bindPlayer() {
        // Returns early so no view is touched before a model is assigned.
        if (!this::currentPlayerModel.isInitialized) return
        this.findViewCached<CircleImageView>(R.id.imagePlayer).loadImageUrl(
            this.currentPlayerModel.player.photo,
            R.drawable.place_holder
        )
        // Spinner entries are the league display names of the statistics whose league id is
        // non-null.
        this.findViewCached<AppCompatSpinner>(R.id.spinnerLeagueName)
            .setAdapter(TextListAdapter(
                requireContext(),
                items = this.currentPlayerModel.statistics
                    .filter { it.league?.id != null }
                    .map { it.league!!.displayName }, 1
            ))
        this.findViewCached<AppCompatSpinner>(R.id.spinnerLeagueName).setSelection(0)
        this.findViewCached<AppCompatSpinner>(R.id.spinnerLeagueName).takeIsVisible(true)
        this.findViewCached<TextView>(R.id.textPlayerName).text = this.currentPlayerModel.player.getName()
        this.findViewCached<TextView>(R.id.textWeight).text = this.currentPlayerModel.player.weight
        this.findViewCached<TextView>(R.id.textHeight).text = this.currentPlayerModel.player.height
        this.findViewCached<TextView>(R.id.textAge).text = this.currentPlayerModel.player.age.toString()
        this.findViewCached<TextView>(R.id.textNationality).text = this.currentPlayerModel.player.nationality
        this.findViewCached<ImageView>(R.id.imageInjury).takeIsVisible(this.currentPlayerModel.player.injured)
        // The stats block starts from the first statistics entry, before any spinner selection.
        bindPlayerDetails(this.currentPlayerModel.statistics[0])
    }

    fun bindPlayerDetails(data: PlayerStatisticModel) {
        this.findViewCached<ImageView>(R.id.imageTeamLogo).loadImageUrl(data.team?.logo, R.drawable.ic_default_team_logo)
        this.findViewCached<ImageView>(R.id.imageLeagueLogo).loadImageUrl(data.league?.logo, R.drawable.ic_default_team_logo)
        this.findViewCached<ImageView>(R.id.imageCapitan).takeIsVisible(data.games.captain)
        // A null or non-numeric rating string gives null here and shows as "0".
        val rate = data.games.rating?.toFloatOrNull()
        if(rate==null)this.findViewCached<TextView>(R.id.textRate).text="0" else {
            // "#.##" keeps at most two decimals and drops trailing zeros: 7.456 shows "7.46", and
            // 7.0 shows "7".
            val decimal = DecimalFormat("#.##")
            this.findViewCached<TextView>(R.id.textRate).text=decimal.format(rate)
        }
        this.findViewCached<TextView>(R.id.textPlayerPosition).text = data.games.position
        this.findViewCached<TextView>(R.id.textTeamName).text = data.team?.name
        this.findViewCached<TextView>(R.id.textMinutesPlayed).text = data.games.minutes.toString()
        this.findViewCached<TextView>(R.id.textSeason).text = data.league?.season.toString()
        this.findViewCached<TextView>(R.id.textRedCard).text = data.cards.red.toString()
        this.findViewCached<TextView>(R.id.textYellowCard).text = data.cards.yellow.toString()
        this.findViewCached<TextView>(R.id.textAssist).text = data.goals.getAssists().toString()
        this.findViewCached<TextView>(R.id.textGoal).text = data.goals.total.toString()
        this.findViewCached<TextView>(R.id.textMatches).text = data.games.appearances.toString()
        this.findViewCached<TextView>(R.id.textKeyPass).text = data.passes.key.toString()
        this.findViewCached<TextView>(R.id.textPassCount).text = data.passes.total.toString()
        this.findViewCached<TextView>(R.id.textShotOn).text = data.shots.shotsOn.toString()
        this.findViewCached<TextView>(R.id.textShot).text = data.shots.shotsTotal.toString()
        this.findViewCached<TextView>(R.id.textSuccessDual).text = data.duels.won.toString()
        this.findViewCached<TextView>(R.id.textDualCount).text = data.duels.total.toString()
        // Interceptions and saves are nullable and fall back to "0".
        this.findViewCached<TextView>(R.id.textInterceptions).text = data.tackles.interceptions?.toString()?:"0"
        this.findViewCached<TextView>(R.id.textTackleCount).text = data.tackles.total.toString()
        this.findViewCached<TextView>(R.id.textMissedPenalty).text = data.penalty.missed.toString()
        this.findViewCached<TextView>(R.id.textPenaltyScored).text = data.penalty.scored.toString()
        this.findViewCached<TextView>(R.id.textGoalConceded).text = data.goals.conceded.toString()
        this.findViewCached<TextView>(R.id.textSaveCount).text = data.goals.saves?.toString()?:"0"
    }

    fun setupListeners() {
        // The fragment itself handles these clicks as a View.OnClickListener.
        this.findViewCached<ImageView>(R.id.imageBack).setOnClickListener(this)
        this.findViewCached<TextView>(R.id.textCoin).setOnClickListener(this)
        this.findViewCached<TextView>(R.id.textGem).setOnClickListener(this)
        this.findViewCached<CircleImageView>(R.id.imageProfile).setOnClickListener(this)
        this.findViewCached<AppCompatSpinner>(R.id.spinnerLeagueName)
            .onItemSelectedListener=object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The selected position is used directly as an index into statistics.
                bindPlayerDetails(this@PlayerFragment.currentPlayerModel.statistics[position])
            }

            // With nothing selected, the last bound stats stay on screen.
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
    }
}
