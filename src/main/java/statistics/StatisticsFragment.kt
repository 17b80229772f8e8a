/*
 * Shows head-to-head statistics for one fixture: home win, draw and away win totals, plus two
 * horizontal lists of each team's recent games. setupUi reads the fixture argument, starts
 * observing the activity-scoped GamePageViewModel statistics through a ResultObserver and sets up
 * the lists. When data arrives, bindStatistics fills the totals and stores the lists. An adapter
 * is built only once the base's config and its list are both present, so bindStatistics and
 * onPostSetup both try, and whichever runs last succeeds.
 */
package statistics

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cleansheet.ui.BaseTabFragment
import app.di.ResultObserver
import app.util2.widthPercent
import app.util2.setVisible
import app.fixture.FixtureDataModel
import app.fixture.model.FixtureStatisticsResponseModel
import app.fixture.model.LastGamesDataModel
import com.foothub.android.R
import com.lanlador.cleansheet.ui.game_page.GamePageViewModel
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView

class StatisticsFragment : BaseTabFragment(R.layout.fragment_statistics) {

    override fun setupUi() {
        // A missing argument gives null, and the logo calls below are then skipped.
        fixture = requireArguments().getSerializable("FIXTURE") as FixtureDataModel?

        onAdLoaded()
        observeViewModel()
        setupRecyclerViews()
        fixture?.teams?.away?.loadLogo(imageAwayTeam)
        fixture?.teams?.home?.loadLogo(imageHomeTeam)
    }

    override fun onAdLoaded() {
        lottieView.setVisible(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_statistics, container, false)
    }

    override fun onPrepare() {
        // Hides the animation that setupUi shows through onAdLoaded.
        lottieView.setVisible(false)
    }

    private fun setupRecyclerViews() {
        // reverseLayout is true, so in a left-to-right layout item 0 sits at the right edge and
        // later games run leftwards.
        recycleViewHome.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, true)
        recycleViewAway.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, true)
    }

    private fun observeViewModel() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed, while the model
        // itself outlives this fragment.
        viewModel.statistics.observe(viewLifecycleOwner, ResultObserver(this))
    }

    override fun onPostSetup() {
        updateHomeAdapter()
        updateAwayAdapter()
    }

    private fun updateHomeAdapter() {
        // Both checks are needed: the list is only assigned in bindStatistics, and hasConfig
        // covers the config arriving after the data.
        if (hasConfig() && this::homeFixtures.isInitialized) {
            recycleViewHome.adapter =
                StatisticsAdapter(requireContext(), homeFixtures, itemWidth)
        }
    }

    private fun updateAwayAdapter() {
        if (hasConfig() && this::awayFixtures.isInitialized) {
            recycleViewAway.adapter =
                StatisticsAdapter(requireContext(), awayFixtures, itemWidth)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindStatistics() {
        textHomeWin.text = "${statisticsModel.h2h.home}"
        textDraw.text = "${statisticsModel.h2h.tie}"
        textAwayWin.text = "${statisticsModel.h2h.away}"
        homeFixtures = statisticsModel.home
        awayFixtures = statisticsModel.away

        updateAwayAdapter()
        updateHomeAdapter()
    }

    /**
     * Computed once, on first use, as widthPercent(80), and passed to each adapter as the card
     * width.
     */
    private val itemWidth by lazy { 80.dp }
    private val viewModel: GamePageViewModel by activityViewModels()

    /**
     * Public and lateinit so that StatisticsModelCallback can assign it before calling
     * bindStatistics.
     */
    lateinit var statisticsModel: FixtureStatisticsResponseModel
    private var fixture: FixtureDataModel? = null
    private lateinit var homeFixtures: List<LastGamesDataModel>
    private lateinit var awayFixtures: List<LastGamesDataModel>

    /** The app info arrives through the base's observer, which may run after this screen's data. */
    private fun hasConfig() = try { configManager; true } catch (e: UninitializedPropertyAccessException) { false }

    // The views of fragment_statistics.
    private val imageAwayTeam: ImageView get() = requireView().findViewById(R.id.imageAwayTeam)
    /**
     * Like every view getter here, this repeats findViewById on each access and throws through
     * requireView when the fragment has no view.
     */
    private val imageHomeTeam: ImageView get() = requireView().findViewById(R.id.imageHomeTeam)
    private val lottieView: LottieAnimationView get() = requireView().findViewById(R.id.lottieView)
    private val recycleViewHome: RecyclerView get() = requireView().findViewById(R.id.recycleViewHome)
    private val recycleViewAway: RecyclerView get() = requireView().findViewById(R.id.recycleViewAway)
    private val textHomeWin: TextView get() = requireView().findViewById(R.id.textHomeWin)
    private val textDraw: TextView get() = requireView().findViewById(R.id.textDraw)
    private val textAwayWin: TextView get() = requireView().findViewById(R.id.textAwayWin)

    companion object {
        /** The index ResultObserver reads for this screen. */
        const val index = 0
    }
}

/** A share of the screen's width, in percent. */
private val Int.dp get() = widthPercent(this)
