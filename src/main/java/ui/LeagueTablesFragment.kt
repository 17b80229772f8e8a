/*
 * Hosts the league tables screen. It gives a LeagueAdapter its own listItems, observes the view
 * model's state through a CallbackRouter and starts loading competitions, pushing each result from
 * a CompetitionsLoader-driven flow into stateLiveData. A row click either navigates to
 * dedicatedTableFragment with the league serialized under MODEL, or toggles the league's favourite
 * state and reloads.
 */
package ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appinfo.AppLeagueModel
import app.cleansheet.ui.BaseTabFragment
import kotlinx.coroutines.flow.flow
import com.lanlador.cleansheet.ui.tables.league.LeagueViewModel
import app.repository.CompetitionsLoader
import app.ui.dispatch.CallbackRouter
import androidx.navigation.fragment.NavHostFragment
import com.foothub.android.R
import kotlinx.coroutines.launch

class LeagueTablesFragment : BaseTabFragment(R.layout.fragment_league_tables){

    private val viewModel: LeagueViewModel by viewModels()
    /**
     * The same list object is handed to LeagueAdapter, so in-place changes to it are what the
     * adapter displays.
     */
    val listItems = ArrayList<Any>()

    override fun setupUi() {
        setupRecyclerView()
        observeCompetitions()
        loadCompetitions()
    }

    private fun setupRecyclerView(){
        val rv = requireView().findViewById<RecyclerView>(R.id.recycleView)
        rv.layoutManager =  LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false)
        rv.adapter =  LeagueAdapter(requireContext(),listItems,
            onItemClick = { view,item ->
                if(item is AppLeagueModel) {
                    // The id tells apart the row's two click areas, viewClick and viewFavorite;
                    // any other id does nothing.
                    when (view.id) {
                        R.id.viewClick -> {
                            val navController = NavHostFragment.findNavController(this)
                            val tableModel = item
                            val bundle = Bundle()
                            bundle.putSerializable("MODEL", tableModel)
                            navController.navigate(R.id.dedicatedTableFragment, bundle)
                        }
                        R.id.viewFavorite -> {
                            val id =  item.leagueOrChampionshipId
                            viewModel.viewModelScope.launch {
                                viewModel.repository.toggleFavoriteCompetition(id)
                                // Runs only after toggleFavoriteCompetition returns, so the reload
                                // follows the change.
                                loadCompetitions()
                            }

                        }
                    }
                }
            }
        )
    }
    private  fun observeCompetitions(){
        viewModel.stateLiveData.observe(viewLifecycleOwner,CallbackRouter(this))
    }
    private fun loadCompetitions(){
        viewModel.viewModelScope.launch {
            // Each value CompetitionsLoader emits into the flow collector is assigned to
            // stateLiveData; viewModelScope runs on the main thread, where setting value is
            // allowed.
            flow { CompetitionsLoader(viewModel.repository)(this) }.collect {
                viewModel.stateLiveData.value=it }
        }
    }

    companion object {
        /** The value CallbackRouter reads for this screen. */
        const val DEFAULT_VALUE = 0
    }
}
