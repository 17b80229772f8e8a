/*
 * Shows one fixture's detail: both teams' logos, a loading animation and a list of match events.
 * setupContent reads the FixtureDataModel from the "MODEL" argument, loads the logos, shows the
 * loader and then starts observing gameEvents on the activity-scoped GamePageViewModel through a
 * ResultObserver that receives this fragment. setupRecyclerView reads gameEventsModel, so it must
 * be set before that call, and it hands the events to MatchRecordAdapter in reverse order.
 */
package app.ui.gamedetail

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import app.di.ResultObserver
import app.fixture.FixtureDataModel
import app.fixtures.model.FixtureEventDataModel
import com.foothub.android.R
import com.lanlador.cleansheet.ui.game_page.GamePageViewModel
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import app.util2.setVisible

class GameDetailFragment : BaseFragment(R.layout.fragment_game_detail, 0) {
    private var gameModel: FixtureDataModel? = null
    /**
     * Scoped to the host activity, so this fragment shares the instance, and its gameEvents, with
     * the activity and its other fragments.
     */
    private val viewModel: GamePageViewModel by activityViewModels()
    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException, as
     * setupRecyclerView does.
     */
    lateinit var gameEventsModel: List<FixtureEventDataModel>

    companion object {
        /** The index ResultObserver reads for this screen. */
        const val index = 0
        const val DEFAULT_TAB_INDEX = 0
    }

    // The views of fragment_game_detail.
    private val lottieView: LottieAnimationView get() = requireView().findViewById(R.id.lottieView)
    /**
     * Each getter goes through requireView and findViewById on every access, so it throws
     * IllegalStateException when read while the fragment has no view.
     */
    private val recyclerMatchRecords: RecyclerView get() = requireView().findViewById(R.id.recyclerMatchRecords)
    private val imageAwayTeam: ImageView get() = requireView().findViewById(R.id.imageAwayTeam)
    private val imageAwayTeam2: ImageView get() = requireView().findViewById(R.id.imageAwayTeam2)
    private val imageHomeTeam: ImageView get() = requireView().findViewById(R.id.imageHomeTeam)
    private val imageHomeTeam2: ImageView get() = requireView().findViewById(R.id.imageHomeTeam2)

    /** A view of fragment_game_detail by id, for the events observer. */
    fun findCachedView(id: Int): View = requireView().findViewById(id)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setupContent() {
        // A missing argument casts to null and later reads use safe calls, but a value of another
        // type throws ClassCastException.
        gameModel = requireArguments().getSerializable("MODEL") as FixtureDataModel?
        loadTeamLogos()
        showLoading()
        observeViewModel()
    }

    override fun showLoading() {
        lottieView.setVisible(isVisible = true)
    }

    override fun hideLoading() {
        lottieView.setVisible(isVisible = false)
    }

    fun setupRecyclerView() {
        recyclerMatchRecords.apply {
            // A one-column grid lays the rows out as a vertical list.
            layoutManager = GridLayoutManager(context, 1)
            // The team ids let the adapter place each event on the home or away side; reversed()
            // gives it a new list and leaves gameEventsModel unchanged.
            adapter = MatchRecordAdapter(
                context = requireContext(),
                homeTeamId = gameModel?.teams?.home?.id,
                awayTeamId = gameModel?.teams?.away?.id,
                events = gameEventsModel.reversed(),
            )
            addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            )
        }
    }

    fun observeViewModel() {
        // viewLifecycleOwner ties the observer to the view's lifetime, so it stops receiving
        // updates once the view is destroyed.
        viewModel.gameEvents.observe(viewLifecycleOwner, ResultObserver(this))
    }

    fun loadTeamLogos() {
        // Nothing loads if gameModel or its teams are null; otherwise each side present loads its
        // logo into both of its image views.
        gameModel?.teams?.let { teams ->
            teams.away?.apply {
                loadLogo(imageAwayTeam)
                loadLogo(imageAwayTeam2)
            }
            teams.home?.apply {
                loadLogo(imageHomeTeam)
                loadLogo(imageHomeTeam2)
            }
        }
    }

}
