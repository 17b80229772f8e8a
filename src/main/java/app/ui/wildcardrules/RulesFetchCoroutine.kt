package app.ui.wildcardrules

import api.callApi
import app.model.wildcard.WildCardDataModel
import app.repository.WildCardRulesCall
import com.lanlador.cleansheet.ui.wild_card.rules.WildCardRulesViewModel

/**
 * Suspends until the flow from callApi completes, passing each result (Loading, then Success or
 * Error) to the view model's uiState. postValue, as the rules screen runs it on Dispatchers.IO.
 */
internal suspend fun getRules(viewModel: WildCardRulesViewModel, requestModel: WildCardDataModel) {
    callApi { WildCardRulesCall(viewModel.repository, requestModel.season, requestModel.leagueId)() }
        .collect { viewModel.uiState.postValue(it) }
}
