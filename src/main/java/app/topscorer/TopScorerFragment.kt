/*
 * Shows a league's top scorers for one season, reading the league id and season from the fragment
 * arguments. setupUi reads those arguments, sets up the list, registers the LiveData observer and
 * then starts loading, so the observer is in place before any result is posted. loadTopScorers
 * collects the repository flow on an IO coroutine in the view model scope and posts each result to
 * the view model's LiveData. CallbackRouter receives those values. The Lottie view is hidden in
 * onPrepare and shown again by onAdLoaded, which loading calls first.
 */
package app.topscorer

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cleansheet.ui.BaseTabFragment
import app.ui.dispatch.CallbackRouter
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.lanlador.cleansheet.ui.tables.league.detail.top_scorer.TopScorerViewModel
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.items.LifeStatItem
import app.util2.setVisible

class TopScorerFragment : BaseTabFragment(R.layout.fragment_top_scorer) {

    private val viewModel: TopScorerViewModel by viewModels()

    /**
     * Stays UNSET (0) until setupUi runs, and Bundle.getInt also yields 0 for a missing key.
     */
    var leagueId: Int = UNSET
    private var season: Int = UNSET

    companion object {
        const val UNSET = 0
    }

    override fun onPrepare() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(false)
    }

    override fun setupUi() {
        // requireArguments throws IllegalStateException when the fragment was created without an
        // arguments bundle.
        leagueId = requireArguments().getInt("LEAGUE_ID")
        season = requireArguments().getInt("SEASON")

        setupRecyclerView()
        observeData()

        loadTopScorers()
    }

    override fun onAdLoaded() {
        val view = requireView()
        view.findViewById<LottieAnimationView>(R.id.lottieView).setVisible(true)
    }

    fun openPlayer(model: Int) {
        // Negative ids are ignored, so -1 does nothing and 0 or above opens the player screen.
        if (model >= 0) {
            // Fails early when the fragment is no longer attached to an activity
            requireActivity()
            val bundle = Bundle()
            bundle.putInt("MODEL", model)
            findNavController().navigate(R.id.playerFragment, bundle, null)
        }
    }

    private fun setupRecyclerView() {
        val v = requireView()
        v.findViewById<RecyclerView>(R.id.recycleView).apply {
            // A span count of 1 makes the grid lay out as a single-column list.
            layoutManager = GridLayoutManager(context, 1)
        }
    }

    fun showTutorial() {
        val data = arrayListOf<LifeStatItem>()
        data.add(
            LifeStatItem(
                R.string.t_topScore_viewTopScorer,
                requireView().findViewById<CircleImageView>(R.id.imagePlayer)
            )
        )
        // Calls the inherited overload, keyed by this class's qualified name, with one highlighted
        // item.
        showTutorial(TopScorerFragment::class.java.name, data)
    }

    private fun observeData() {
        // Binding to viewLifecycleOwner removes the observer when the view is destroyed, not when
        // the fragment is.
        viewModel.lazyLiveData.observe(viewLifecycleOwner, CallbackRouter(this))
    }

    private fun loadTopScorers() {
        onAdLoaded()
        val model = viewModel
        val league = leagueId
        val seasonYear: Int? = season
        // postValue is needed because collection runs off the main thread; the job belongs to the
        // view model, so it can outlive this view.
        model.viewModelScope.launch(Dispatchers.IO) {
            model.repository.getTopScorer(league, seasonYear).collect { result ->
                model.lazyLiveData.postValue(result)
            }
        }
    }

}
