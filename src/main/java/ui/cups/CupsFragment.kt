/*
 * Shows competitions in a RecyclerView that is fed from localItems, a list that mixes header
 * strings with league models. setupUi prepares the recycler first, then observes the view model's
 * live data, then starts a load; the load collects the repository's flow into cupsLiveData.
 * Tapping a league's favourite view stores the flag and runs the same load again. Tapping
 * elsewhere on the league opens the detail screen with that league.
 */
package ui.cups

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.appinfo.AppLeagueModel
import app.cleansheet.ui.BaseTabFragment
import app.di.ResultObserver
import com.foothub.android.R
import com.lanlador.cleansheet.ui.tables.cups.CupsViewModel
import androidx.recyclerview.widget.RecyclerView
import ui.LeagueAdapter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CupsFragment:BaseTabFragment(R.layout.fragment_cups) {
    private val viewModel: CupsViewModel by viewModels()

    /**
     * This list is passed to LeagueAdapter, and CompetitionsObserver clears and refills it, so it
     * holds both header strings and AppLeagueModel items.
     */
    val localItems = mutableListOf<Any>()

    /** The list of fragment_cups; CompetitionsObserver notifies its adapter. */
    val recycleView: RecyclerView get() = requireView().findViewById(R.id.recycleView)




    /**
     * The adapter is attached before any load begins, so the change notifications raised by
     * arriving results have an adapter to reach.
     */
    override fun setupUi() {
        setupRecycler()
        observeCompetitions()
        loadCompetitions()
    }


    private fun setupRecycler(){
        recycleView.layoutManager  = LinearLayoutManager(requireContext())
        recycleView.adapter  = LeagueAdapter(
            requireContext(),
            localItems
        ) { view, o ->
            if(o is AppLeagueModel){
                when(view.id){
                    R.id.viewFavorite->{
                        val model = viewModel
                        val id = o.leagueOrChampionshipId
                        // Store the favourite flag, then reload the list
                        model.viewModelScope.launch {
                            model.repository.setFavorite(id)
                            loadCompetitions()
                        }
                    }
                    R.id.viewClick->{

                        // The detail screen receives the league under the key "MODEL", so
                        // AppLeagueModel has to be Serializable for putSerializable to accept it.
                        findNavController().navigate(R.id.cupsDetailFragment, Bundle().apply {  putSerializable("MODEL" , o) })

                    }
                }
            }
        }

    }

    private fun observeCompetitions(){
        // Binding to viewLifecycleOwner stops delivery when the view is destroyed, while
        // recycleView is no longer reachable.
        viewModel.cupsLiveData.observe(viewLifecycleOwner , ResultObserver(this))
    }


    private fun loadCompetitions(){
        val model = viewModel
        // Each call launches a new collector in viewModelScope and writes every emitted result
        // into cupsLiveData, including every reload after a favourite tap.
        model.viewModelScope.launch {
            model.repository.getCompetitions().collect { result ->
                model.cupsLiveData.value = result
            }
        }
    }

    companion object{
        /** The index ResultObserver reads for this screen. */
        const val index = 0
        const val DEFAULT_POSITION = 0
    }
}
