/*
 * Shows one fixture's team lineups on a game page. setupUi reads the FIXTURE argument, fills both
 * team names and logos, then observes the activity-shared GamePageViewModel's fixture result
 * through a ResultObserver that is handed this fragment. bindLineup reads the public
 * allLineupModel, which must be set before it is called, and fills coaches, formations and the two
 * bench grids. It also builds the starting eleven as horizontal rows, added at run time, grouped
 * by position. Every view getter calls requireView, so views are reachable only while the
 * fragment's view exists. The Lottie view stays hidden from onPrepare until onAdLoaded shows it.
 */
package lineup

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.ClickDispatcher
import app.cleansheet.ui.BaseTabFragment
import app.di.ResultObserver
import app.fixture.FixtureDataModel
import com.foothub.android.R
import com.lanlador.cleansheet.data.model.enums.PlayerPositionEnum
import com.lanlador.cleansheet.ui.game_page.GamePageViewModel
import de.hdodenhof.circleimageview.CircleImageView
import app.util2.dpToPx
import app.util2.setVisible
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import lineup2.AllLineupModel
import lineup2.LineupStartXIModel

internal class LineupFragment : BaseTabFragment(R.layout.fragment_lineup) {

    /**
     * Taken from the FIXTURE argument in setupUi; stays null when that argument is missing, and
     * then the team header is left as the layout defines it.
     */
    private var fixture: FixtureDataModel? = null
    /**
     * Public so other code can set it; bindLineup does nothing while it is null.
     */
    var allLineupModel: AllLineupModel? = null

    /**
     * Scoped to the host activity, so this fragment shares the instance and its fixture result
     * with the activity's other fragments.
     */
    private val gamePageViewModel: GamePageViewModel by activityViewModels()

    /**
     * Hides the animation until onAdLoaded makes it visible again.
     */
    override fun onPrepare() {
        lottieView.setVisible(false)
    }

    override fun setupUi() {
        // The nullable cast yields null for a missing argument, but throws ClassCastException if
        // the key holds a different Serializable type.
        fixture = requireArguments().getSerializable("FIXTURE") as FixtureDataModel?
        fixture?.teams?.away?.let { team ->
            textAwayTeam.text = team.getDisplayName(true)
            // Each team's logo goes into three separate image views of the layout.
            team.loadLogo(imageAwayTeam)
            team.loadLogo(imageAwayTeam2)
            team.loadLogo(imageAwayTeam3)
        }
        fixture?.teams?.home?.let { team ->
            textHomeTeam.text = team.getDisplayName(true)
            team.loadLogo(imageHomeTeam)
            team.loadLogo(imageHomeTeam2)
            team.loadLogo(imageHomeTeam3)
        }

        // Must run after the view exists, because observeViewModel uses viewLifecycleOwner, which
        // is unavailable before the view is created.
        observeViewModel()
    }

    override fun onAdLoaded() {
        lottieView.setVisible(true)
    }

    /**
     * Gives the list a two-column grid and a new PlayerListAdapter on every call, passing 40 dp
     * converted to pixels as the adapter's offset.
     */
    private fun setupPlayerList(recyclerView: RecyclerView, models: List<LineupStartXIModel>) {
        recyclerView.apply {
            layoutManager = GridLayoutManager(context, 2)
            // The clicked view is ignored; only the player's id is used to open the player screen.
            adapter = PlayerListAdapter(requireContext(), models, 40.dpToPx()) { view, lineup ->
                openPlayerFragment(lineup.player.playerId)
            }
        }
    }

    /**
     * A negative id is dropped without navigating; otherwise the id travels to playerFragment in
     * the bundle under the key "MODEL".
     */
    fun openPlayerFragment(playerId: Int) {
        if (playerId >= 0) {
            findNavController().navigate(R.id.playerFragment, bundleOf("MODEL" to playerId))
        }
    }

    private fun loadPhoto(image: ImageView, url: String?, placeHolder: Int) = loadImageUrl(image, url, placeHolder)

    /** A view of fragment_lineup by id, for the lineup observer. */
    fun findCachedView(id: Int): android.view.View = requireView().findViewById(id)

    // The views of fragment_lineup.
    private val lottieView: LottieAnimationView get() = requireView().findViewById(R.id.lottieView)
    /**
     * Each getter runs findViewById again on every access. requireView throws if it is called
     * before the view is created or after it is destroyed.
     */
    private val textAwayTeam: TextView get() = requireView().findViewById(R.id.textAwayTeam)
    private val textHomeTeam: TextView get() = requireView().findViewById(R.id.textHomeTeam)
    private val imageAwayTeam: ImageView get() = requireView().findViewById(R.id.imageAwayTeam)
    private val imageAwayTeam2: ImageView get() = requireView().findViewById(R.id.imageAwayTeam2)
    private val imageAwayTeam3: ImageView get() = requireView().findViewById(R.id.imageAwayTeam3)
    private val imageHomeTeam: ImageView get() = requireView().findViewById(R.id.imageHomeTeam)
    private val imageHomeTeam2: ImageView get() = requireView().findViewById(R.id.imageHomeTeam2)
    private val imageHomeTeam3: ImageView get() = requireView().findViewById(R.id.imageHomeTeam3)
    private val textAwayCoach: TextView get() = requireView().findViewById(R.id.textAwayCoach)
    private val textHomeCoach: TextView get() = requireView().findViewById(R.id.textHomeCoach)
    private val imageAwayCoach: CircleImageView get() = requireView().findViewById(R.id.imageAwayCoach)
    private val imageHomeCoach: CircleImageView get() = requireView().findViewById(R.id.imageHomeCoach)
    private val textAwayFormation: TextView get() = requireView().findViewById(R.id.textAwayFormation)
    private val textHomeFormation: TextView get() = requireView().findViewById(R.id.textHomeFormation)
    private val recycleAwayBench: RecyclerView get() = requireView().findViewById(R.id.recycleAwayBench)
    private val recycleHomeBench: RecyclerView get() = requireView().findViewById(R.id.recycleHomeBench)
    private val recycleLineup: LinearLayoutCompat get() = requireView().findViewById(R.id.recycleLineup)
    private val layoutLineupRoot: ConstraintLayout get() = requireView().findViewById(R.id.layoutLineupRoot)

    /**
     * The observation is tied to viewLifecycleOwner, so it stops when the view is destroyed and
     * starts again on the next setupUi.
     */
    protected fun observeViewModel() {
        gamePageViewModel.fixtureResult().observe(
                viewLifecycleOwner,
                ResultObserver(this)
        )
    }

    /**
     * Fills the away side, then the home side, then the starting rows; each part is skipped when
     * its lineup is null.
     */
    fun bindLineup() {
        allLineupModel?.apply {
            awayLineup?.also { lineupModel ->
                textAwayCoach.text = lineupModel.coach.name
                loadPhoto(imageAwayCoach, lineupModel.coach.photo, R.drawable.ic_default_avatar)
                textAwayFormation.text = lineupModel.formation
                // Only the substitutes go into the bench grid; the starters are drawn from
                // gameLineup below.
                setupPlayerList(recycleAwayBench, lineupModel.substitutes)
            }
            homeLineup?.also { lineupModel ->
                textHomeCoach.text = lineupModel.coach.name
                loadPhoto(imageHomeCoach, lineupModel.coach.photo, R.drawable.ic_default_avatar)
                textHomeFormation.text = lineupModel.formation
                setupPlayerList(recycleHomeBench, lineupModel.substitutes)
            }

            // Consecutive players with the same position share one centered horizontal row in
            // recycleLineup. For example, a goalkeeper, four defenders, three midfielders and
            // three attackers in that order give rows of 1, 4, 3 and 3. A null entry resets
            // currentPosition to NotDefined, so the next player always starts a new row, even when
            // that player has the same position as the one before the null.
            gameLineup?.also { startXIs ->
                var currentPosition = PlayerPositionEnum.NotDefined
                // This first layout is never attached, so its null parent forces the first player
                // to open a new row.
                var lineLayout = LinearLayout(requireContext())
                startXIs.forEach { lineup ->
                    lineup ?: kotlin.run {
                        currentPosition = PlayerPositionEnum.NotDefined
                        return@forEach
                    }

                    val player = lineup.player
                    // A row is opened either when the current layout has never been attached or
                    // when the position differs from the current row's position.
                    if (lineLayout.parent == null || currentPosition != player.getPlayerPosition()) {
                        lineLayout = LinearLayout(requireContext()).also { linear ->
                            linear.orientation = LinearLayout.HORIZONTAL
                            linear.gravity = Gravity.CENTER
                            recycleLineup.addView(
                                    linear,
                                    ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                            )
                        }
                        // After this step currentPosition always equals the player's position, so
                        // the background chosen below follows the player.
                        currentPosition = player.getPlayerPosition()
                    }

                    // NotDefined maps to no drawable, and the position label then keeps the
                    // background from its layout.
                    val backgroundRes = when (currentPosition) {
                        PlayerPositionEnum.NotDefined -> null
                        PlayerPositionEnum.Attacker -> R.drawable.shape_position_forward
                        PlayerPositionEnum.Midfielder -> R.drawable.shape_position_midfielder
                        PlayerPositionEnum.Defender -> R.drawable.shape_position_defence
                        PlayerPositionEnum.Goalkeeper -> R.drawable.shape_position_goal_keeper
                    }

                    // A player with no first event gets the compact formation view, which shows
                    // the position text. Any other player gets the full-info view, whose position
                    // label shows the shirt number next to rating, substitution, goal and assist
                    // markers. Both branches return the inflated view, so the trailing also loads
                    // the photo in either case.
                    when (player.getFirstEvent()) {
                        null -> layoutInflater.inflate(R.layout.layout_player_formation, null, false).also { view ->
                            view.setOnClickListener(ClickDispatcher(this@LineupFragment, player))
                            view.findViewById<TextView>(R.id.textPlayerName).text = player.getDisplayName()
                            view.findViewById<TextView>(R.id.textPlayerPosition).also { textView ->
                                textView.text = player.position
                                backgroundRes?.apply {
                                    // Passing a null theme resolves the drawable without theme
                                    // attributes.
                                    textView.background = textView.resources.getDrawable(backgroundRes, null)
                                }
                            }
                            view.findViewById<TextView>(R.id.textPlayerNumber).text = player.shirtNumber.toString()
                            lineLayout.addView(view)
                        }

                        else -> layoutInflater.inflate(R.layout.layout_player_full_info, null, false).also { view ->
                            view.setOnClickListener(ClickDispatcher(this@LineupFragment, player))
                            view.findViewById<TextView>(R.id.textPlayerName).text = player.getDisplayName()
                            view.findViewById<TextView>(R.id.textPlayerPosition).also { textView ->
                                textView.text = player.shirtNumber.toString()
                                backgroundRes?.apply {
                                    textView.background = textView.resources.getDrawable(backgroundRes, null)
                                }
                            }
                            val textRate = view.findViewById<TextView>(R.id.textRate)
                            // The player model decides how the rating and each marker below are
                            // shown on the views passed to it.
                            player.showRating(textRate)

                            // sub
                            val imageSub = view.findViewById<ImageView>(R.id.imageSub)
                            player.showSubstitution(imageSub)

                            val imageGoal = view.findViewById<ImageView>(R.id.imageGoal)
                            player.showGoals(imageGoal)

                            val imageAssist = view.findViewById<ImageView>(R.id.imageAssist)
                            player.showAssists(imageAssist)

                            lineLayout.addView(view)
                        }
                    }.also { view ->
                        loadPhoto(view.findViewById<CircleImageView>(R.id.imagePlayer), player.photo, R.drawable.ic_default_avatar)
                    }

                }
            }

            // The root is shown when at least one side's lineup exists; gameLineup alone does not
            // make it visible.
            layoutLineupRoot.setVisible(awayLineup != null || homeLineup != null)
        }
    }

    companion object {
        /** The index ResultObserver reads for this screen. */
        const val index = 0
    }
}
