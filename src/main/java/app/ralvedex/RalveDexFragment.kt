/*
 * Shows the match facts screen for the fixture passed in the arguments under MODEL. initView reads
 * that fixture, sets up the views, loads both team logos, shows the loading animation and then
 * starts observing. It observes ralveDexLiveData on a GamePageViewModel owned by the activity.
 * Results go to ResultObserver, imported here as MatchFactsObserver and built with this fragment.
 */
package app.ralvedex

import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.gamedetail.BaseFragment
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.lanlador.cleansheet.ui.game_page.GamePageViewModel
import app.util2.setVisible as setVisibility
import app.fixture.FixtureDataModel
import app.di.ResultObserver as MatchFactsObserver

class RalveDexFragment : BaseFragment(R.layout.fragment_match_facts, 1) {

    private var matchModel: FixtureDataModel? = null

    /**
     * Store and factory both come from the activity, so this fragment shares one GamePageViewModel
     * instance with every other fragment of that activity that asks for it this way.
     */
    private val viewModel by createViewModelLazy(
        viewModelClass = GamePageViewModel::class,
        storeProducer = {
            requireActivity().viewModelStore
        },
        factoryProducer = {
            requireActivity().defaultViewModelProviderFactory
        }
    )

    companion object {
        /** The index ResultObserver reads for this screen. */
        const val index = 0
        val initialIndex = 0
    }

    override fun showLoading() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView)
            .setVisibility(
                true
            )
    }

    override fun hideLoading() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView)
            .setVisibility(
                false
            )
    }

    override fun initView() {
        // requireArguments throws if no arguments were set; a missing MODEL entry gives null here,
        // and loadTeamLogos then loads no logos.
        matchModel = requireArguments().getSerializable("MODEL") as FixtureDataModel?
        // layoutDetail ve textNoMatchRecords başlangıçta gizli
        requireView().findViewById<NestedScrollView>(R.id.layoutDetail).setVisibility(
            false
        )

        requireView().findViewById<TextView>(R.id.textNoMatchRecords).setVisibility(
            false
        )

        // Layout managers are set before observing, so the lists are ready before the handlers
        // attach adapters to them.
        setupRecyclerViews()
        loadTeamLogos()
        // Loading is shown before observing, so any result the observer delivers arrives after the
        // loading state is set.
        showLoading() // Veri yüklenirken göster
        observeViewModel()
    }

    private fun setupRecyclerViews() {
        requireView().findViewById<RecyclerView>(R.id.recycleShots).apply {
            this.layoutManager =
                LinearLayoutManager(this@RalveDexFragment.context, RecyclerView.VERTICAL, false)
        }

        requireView().findViewById<RecyclerView>(R.id.recyclePass).apply {
            this.layoutManager =
                LinearLayoutManager(this@RalveDexFragment.context, RecyclerView.VERTICAL, false)
        }

        requireView().findViewById<RecyclerView>(R.id.recycleOther).apply {
            this.layoutManager =
                LinearLayoutManager(this@RalveDexFragment.context, RecyclerView.VERTICAL, false)
        }
    }

    private fun observeViewModel() {
        // viewLifecycleOwner ends the observation when the view is destroyed, so handlers that
        // call requireView are not run without a view.
        viewModel.ralveDexLiveData.observe(
            viewLifecycleOwner, MatchFactsObserver(this)
        )
    }

    private fun loadTeamLogos() {
        // Each side loads only if the fixture, its teams and that team are all present; a missing
        // side simply keeps its image view untouched.
        matchModel?.teams?.away?.let { awayTeam ->
            awayTeam.loadLogo(requireView().findViewById(R.id.imageAwayTeam))
        }

        matchModel?.teams?.home?.let { homeTeam ->
            homeTeam.loadLogo(requireView().findViewById(R.id.imageHomeTeam))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
