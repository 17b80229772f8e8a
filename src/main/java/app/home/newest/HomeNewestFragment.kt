/*
 * Renders HomeNewestViewModel's state as four lists (live streams, matches, news, marathons) and a
 * vote panel. Each state emission builds fresh adapters whose click handlers hold this fragment
 * and either navigate or open the prediction dialog. The vote is taken from the state once and
 * afterwards from vote responses, and a tap reaches saveVote only while canVote is set.
 */
package app.home.newest

import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cleansheet.ui.BaseTabFragment
import api.ApiResult
import app.fixtures.FixtureListAdapter
import app.livestream.LiveStreamAdapter
import app.util2.widthPercent
import app.util2.setVisible
import home.HomeNewestDataModel
import vote.answer.AnswerVoteResponse
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import app.fixture.FixtureDataModel
import vote.answer.VoteData
import com.lanlador.cleansheet.ui.home.newest.HomeNewestViewModel
import kotlinx.coroutines.launch

class HomeNewestFragment : BaseTabFragment(R.layout.fragment_home_newest) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Hides the loading animation; bindState calls this whenever the state is not loading.
     */
    override fun onPrepare() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(false)
    }

    override fun setupUi() {
        observeViewModel()
        setupRecyclerViews()
    }

    override fun onAdLoaded() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(true)
    }

    /**
     * Only layout managers are set here, because bindState swaps in new adapters on every emission
     * and each RecyclerView keeps its manager across them.
     */
    fun setupRecyclerViews() {

        val recycleLives = requireView().findViewById<RecyclerView>(R.id.recycleLives)
        recycleLives.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        val recycleMatches = requireView().findViewById<RecyclerView>(R.id.recycleMatches)
        recycleMatches.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        val recycleNews = requireView().findViewById<RecyclerView>(R.id.recycleNews)
        recycleNews.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        val recycleMarathon = requireView().findViewById<RecyclerView>(R.id.recycleMarathon)
        recycleMarathon.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

    }

    private val viewModel: HomeNewestViewModel by viewModels()
    /**
     * This is the same list instance handed to FixtureListAdapter, so OnPredictClickedRef can
     * update an entry by index and notify the adapter. bindState replaces it on each emission.
     */
    var matches = mutableListOf<FixtureDataModel>()

    fun observeViewModel() {
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            bindState(state)
        }

        // observeVotes
        viewModel.votesLiveData.observe(viewLifecycleOwner) { votes ->
            (votes as? ApiResult.Success<*>)?.value?.let {
                // Only successful results update the panel, and any other ApiResult is ignored.
                // The value is cast to AnswerVoteResponse, and its data replaces league.
                this.league = (it as AnswerVoteResponse).data
                bindLeagueData()
            }
        }

    }

    /**
     * Shows what the collectors have loaded so far. The state is reposted after each collector's
     * result, so the lists are rebuilt each time; the vote is taken only once, after that the
     * answer's reply keeps it up to date.
     */
    private fun bindState(state: HomeNewestDataModel) {
        if (state.loading) onAdLoaded() else onPrepare()
        // A new adapter on every emission means the whole list is rebound each time.
        requireView().findViewById<RecyclerView>(R.id.recycleLives).adapter =
            LiveStreamAdapter(requireContext(), state.lives, OnLiveClickedRef(this), widthPercent(80), 0)
        // toMutableList copies the list but not its FixtureDataModel entries, so an isPredicted
        // change made through this list shows through state.matches too.
        matches = state.matches.toMutableList()
        requireView().findViewById<RecyclerView>(R.id.recycleMatches).adapter =
            FixtureListAdapter(requireContext(), matches, OnMatchClickedRef(this), adsUtil)
        requireView().findViewById<RecyclerView>(R.id.recycleNews).adapter =
            NewsAdapter(requireContext(), state.news, OnNewsClickedRef(this))
        requireView().findViewById<RecyclerView>(R.id.recycleMarathon).adapter =
            MarathonAdapter(requireContext(), state.marathons, MarathonClickHandler(this))
        if (league == null && state.vote != null) {
            league = state.vote
            bindLeagueData()
        }
        // The panel stays hidden until vote data has arrived, either from the state or from a vote
        // response.
        requireView().findViewById<View>(R.id.layoutVote).setVisible(league != null)
    }

    /**
     * The first vote tap clears this, and later taps skip saveVote until something sets it back to
     * true.
     */
    var canVote = true
    var league : VoteData? = null
    /**
     * Rebuilds the vote panel with a new VoteAdapter on each call, and does nothing while league
     * is null.
     */
    private fun bindLeagueData() {
        league?.let { league ->

            requireView().findViewById<TextView>(R.id.formMembersCount).text = "${league.getProgressTotal()} ${getString(R.string.member)}"
            requireView().findViewById<TextView>(R.id.textTitle).text = league.description
            requireView().findViewById<RecyclerView>(R.id.recycleView).apply {
                adapter = VoteAdapter(
                    context, league,
                    onVoteClick = { itemView: View, voteData: VoteData, choiceNumber:Int ->

                        if (canVote) {
                            canVote = false
                            // save vote
                            viewModel.viewModelScope.launch {
                                viewModel.saveVote(voteData, choiceNumber)
                            }
                        }

                    }
                )
                layoutManager = GridLayoutManager(this.context, 1)
            }
        }
    }

}
