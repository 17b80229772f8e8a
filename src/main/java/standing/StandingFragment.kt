/*
 * Shows one league's standings tab: a one-column table of teams plus a two-column grid with one
 * entry per standing color. setupUi reads the league id and standing configs from the "MODEL"
 * argument, then builds the recyclers, observes the view model's LiveData and starts loading.
 * Swipe-to-refresh and LiveData updates both go to a StandingCallback, created with 0 and 1 as its
 * second argument respectively.
 */
package standing

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.appinfo.AppLeagueModel
import app.knockout.model.StandingConfigModel
import app.cleansheet.ui.BaseTabFragment
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.lanlador.cleansheet.ui.tables.league.detail.standing.StandingViewModel
import kotlinx.coroutines.launch
import app.rounds.RoundAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util2.setVisible

class StandingFragment : BaseTabFragment(R.layout.fragment_standing) {

    private var leagueId = 0
    @JvmField var configs: List<StandingConfigModel> = emptyList()
    private val viewModel by viewModels<StandingViewModel>()

    override fun onPrepare() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(false)
    }

    /**
     * The argument must be read before setupRecyclers and loadStandings, because RoundAdapter
     * receives configs when it is built and the request uses leagueId. If the argument is missing,
     * leagueId stays 0 and configs stays empty.
     */
    override fun setupUi() {
        (requireArguments().getSerializable("MODEL") as AppLeagueModel?)?.let {
            leagueId = it.leagueOrChampionshipId
            // If parseDescription or its standingConfig is null, configs keeps its previous value.
            it.parseDescription()?.standingConfig?.let { items -> configs = items }
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setColorScheme(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
            .setOnRefreshListener(StandingCallback(this, 0))
        setupRecyclers()
        observeStandings()
        loadStandings()
    }

    override fun onAdLoaded() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(true)
    }

    private fun setupRecyclers() {
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycleView)
        // Only a layout manager is set here; this recycler gets no adapter in this method.
        recycler.layoutManager = GridLayoutManager(recycler.context, 1)

        val roundRecycler = requireView().findViewById<RecyclerView>(R.id.recycleNextRound)
        roundRecycler.layoutManager = GridLayoutManager(requireContext(), 2)
        // distinctBy keeps the first config for each color. For example, configs at positions 0, 1
        // and 2 in one color and position 3 in another give two grid entries.
        roundRecycler.adapter =
            RoundAdapter(requireContext(), configs.distinctBy { it.color })
    }

    private fun observeStandings() {
        // lazyLiveData is a Lazy, so .value returns the LiveData itself. Observing with the
        // fragment as lifecycle owner stops updates once the fragment is destroyed.
        viewModel.lazyLiveData.value.observe(
            this,
            StandingCallback(this, 1)
        )
    }

    fun loadStandings() {
        // This makes the Lottie animation visible at the start of each load; onPrepare hides it.
        onAdLoaded()
        // The collection runs in viewModelScope, which uses the main dispatcher. Setting
        // LiveData.value from it is therefore allowed, and collection continues until the view
        // model is cleared. Each call starts a new collector.
        viewModel.viewModelScope.launch {
            viewModel.repository.getStandings(leagueId, null, null).collect {
                viewModel.lazyLiveData.value.value = it
            }
        }
    }
}
