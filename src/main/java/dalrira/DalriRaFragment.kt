/*
 * Shows the fixtures of one cup season as a list that grows in both directions, twenty items per
 * page. setupUi reads the season and league id from the arguments, builds the list, attaches the
 * observer and then asks for the first forward page, in that order. The fixtures list and the
 * canLoadMore, canLoadPrevious and loadingForward flags are public because FixturesResultHandler
 * reads and changes them when a page arrives, and it may call loadNextPage again. Row clicks come
 * back into clickAdapter, which opens the prediction dialog or the match page.
 */
package dalrira

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.lanlador.cleansheet.data.model.enums.FixtureEnum
import com.lanlador.cleansheet.ui.tables.cups.detail.matches.DalriRaViewModel
import app.fixture.FixtureDataModel
import app.common.EndlessScrollListener
import app.ui.dispatch.CallbackRouter
import app.util2.ViewUtils
import app.cleansheet.ui.BaseTabFragment
import app.prediction.PredictionsDataModel
import predict.PredictDialogFragment

class DalriRaFragment : BaseTabFragment(R.layout.fragment_cup_match) {

    private val viewModelDelegate by viewModels<DalriRaViewModel>()

    /**
     * While true, loadNextPage sends no request; onAdLoaded sets it and shows the animation, and
     * onPrepare clears both.
     */
    private var isLoading: Boolean = false
    private var season = 0
    private var leagueId = 0
    /**
     * The adapter is given this same list instance, so every change to it must be followed by a
     * matching notify call on the adapter.
     */
    val fixtures = mutableListOf<FixtureDataModel>()

    /**
     * Sent as the page size of every request, and also the minimum item count before a forward
     * scroll load is allowed.
     */
    private val pageSize = 20
    /**
     * Page counters for each direction; both start at 1 and advance when a request is sent, not
     * when its result arrives.
     */
    private var nextPage = 1
    private var previousPage = 1

    var canLoadMore = true
    var canLoadPrevious = true
    /**
     * Chooses the direction of the next loadNextPage call; the scroll callbacks and
     * FixturesResultHandler set it just before calling.
     */
    var loadingForward = true

    override fun onPrepare() {
        ViewUtils.setVisible(requireView().findViewById<LottieAnimationView>(R.id.lottieView), false)
        isLoading = false
    }

    override fun setupUi() {
        season = requireArguments().getInt("SEASON")
        leagueId = requireArguments().getInt("LEAGUE_ID")

        setupRecycler()
        observeFixtures()
        loadNextPage()
    }

    override fun onAdLoaded() {
        ViewUtils.setVisible(requireView().findViewById<LottieAnimationView>(R.id.lottieView), true)
        isLoading = true
    }

    private fun setupRecycler() {

        val manager = GridLayoutManager(context, 1)

        requireView().findViewById<RecyclerView>(R.id.recycleView).apply {
            layoutManager = manager
            adapter = FixtureListAdapter(requireContext(), fixtures, ::clickAdapter)
            addOnScrollListener(object : EndlessScrollListener(manager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    // Forward loads are skipped while fewer than pageSize items are listed, so a
                    // 12-item list never asks for more by scrolling.
                    if ((totalItemsCount >= pageSize) && canLoadMore) {
                        loadingForward = true
                        loadNextPage()
                    }
                }

                override fun onLoadMoreCancelled(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    // Backward loads depend only on canLoadPrevious, which FixturesResultHandler
                    // clears once a backward page comes back empty.
                    if (canLoadPrevious) {
                        loadingForward = false
                        loadNextPage()
                    }
                }

                override fun onScrollDelta(dy: Int) {

                }
            })
        }
    }

    private fun clickAdapter(view: View, fixtureDataModel: FixtureDataModel) {
        when (view.id) {
            R.id.btnPredict -> {
                // The dialog opens only when the status maps to NOT_STARTED; a null status skips
                // it.
                if (fixtureDataModel.status?.getFixtureEnum() == FixtureEnum.NOT_STARTED) {
                    logEvent("ClickPredictions")
                    PredictDialogFragment(
                        fixtureDataModel,
                        ::iOnPredictClick,
                        ::iOnCoinClick
                    ).show(childFragmentManager, "Predict Fragment")
                }
            }

            // Tapping the row opens the match page, passing the fixture as a Serializable under
            // the MODEL key.
            R.id.layoutRoot -> {
                requireActivity()
                findNavController()
                    .navigate(R.id.gamePageFragment, Bundle().apply {
                        putSerializable("MODEL", fixtureDataModel)
                    }, null)
            }
        }
    }

    private fun iOnPredictClick(fixture: FixtureDataModel, dataModel: PredictionsDataModel) {
        // indexOf matches by equals, so the dialog's fixture must equal an entry still in the
        // list; a result of -1 leaves everything unchanged.
        val position = fixtures.indexOf(fixture)
        if (position >= 0 && fixtures[position] is FixtureDataModel) {
            // The prediction is set on the list entry in place and only that one row is rebound.
            fixtures[position].setPrediction(dataModel)
            requireView().findViewById<RecyclerView>(R.id.recycleView).adapter?.notifyItemChanged(
                position
            )
        }
    }

    private fun iOnCoinClick() {
        navigateToShop()
    }

    private fun observeFixtures() {

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        viewModelDelegate.stateLiveData.observe(
            viewLifecycleOwner, CallbackRouter(
                this
            )
        )

    }

    fun loadNextPage() {
        if (isLoading.not()) {
            if (loadingForward) {
                viewModelDelegate.getCupFixtures(
                    season,
                    leagueId,
                    1,
                    nextPage,
                    pageSize
                )
            } else {
                viewModelDelegate.getCupFixtures(
                    season,
                    leagueId,
                    0,
                    previousPage,
                    pageSize
                )
            }

            // The counter moves as soon as the request is sent: the first forward call asks for
            // page 1 and leaves nextPage at 2, so the next forward call asks for page 2.
            if (loadingForward) {
                nextPage += 1
            } else {
                previousPage += 1
            }
        }
    }

    companion object {
        /** The value CallbackRouter reads for this screen. */
        const val DEFAULT_VALUE = 0
    }
}
