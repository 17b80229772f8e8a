/*
 * Shows the list of fantasy leagues: setupUi hides the banner, gives the recycler view a linear
 * layout, observes the view model's leaguesInfo and buyResult, then loads the leaderboard into
 * leaguesInfo. The other observers in this package read and write isReady and selectedItem on this
 * fragment; onAdLoaded shows the Lottie animation and clears isReady, onPrepare hides it and sets
 * isReady.
 */
package leagues

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import app.cleansheet.ui.BaseTabFragment
import androidx.navigation.fragment.NavHostFragment
import app.util2.setVisible as setVisibility
import com.lanlador.cleansheet.ui.home.leagues.HomeLeaguesViewModel
import fantasy.season.FantasyLeague
import kotlinx.coroutines.launch

class HomeLeaguesFragment : BaseTabFragment(R.layout.fragment_home_leagues) {

    companion object {
        const val INITIAL_INDEX = 0
    }

    val viewModel by viewModels<HomeLeaguesViewModel>()
    var selectedItem: FantasyLeague? = null

    // False while a purchase is in progress; adapter clicks are ignored then.


    override fun onPrepare() {
        val lottieView = requireView().findViewById<LottieAnimationView>(R.id.lottieView)
        lottieView.setVisibility(false)
        isReady = true
    }

    override fun setupUi() {
        super.hideAds(requireView().findViewById<FrameLayout>(R.id.bannerView))
        setupRecyclerView()
        observeViewModel()
        loadLeaderboard()
    }

    override fun onAdLoaded() {
        val lottieView = requireView().findViewById<LottieAnimationView>(R.id.lottieView)
        lottieView.setVisibility(true)
        isReady = false
    }

    fun navigateToDetail(model: FantasyLeague?) {
        model ?: return

        val navController = NavHostFragment.findNavController(this)
        val bundle = Bundle()
        // FantasyLeague goes to the detail screen as a Serializable under the "MODEL" key; a null
        // model returns before any navigation.
        bundle.putSerializable("MODEL", model)
        navController.navigate(R.id.leaderBoardDetailFragment, bundle, null)
    }

    fun setupRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycleView)
        recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
    }

    fun observeViewModel() {
        // Observation is bound to viewLifecycleOwner, so both observers detach when the view is
        // destroyed.
        viewModel.leaguesInfo.observe(
            viewLifecycleOwner,
            LoadingObserver(this, INITIAL_INDEX)
        )

        viewModel.buyResult.observe(viewLifecycleOwner, LoadingObserver(this, 1))
    }

    fun loadLeaderboard() {
        // viewModelScope runs on the main dispatcher, so the collection outlives the view and each
        // emission can set the LiveData value directly.
        viewModel.viewModelScope.launch {
            val flow = viewModel.repository.getLeaderboardList()
            flow.collect {
                viewModel.leaguesInfo.value = it
            }
        }
    }
}
