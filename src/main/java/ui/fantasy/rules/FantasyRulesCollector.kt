/*
 * Forwards every ApiResult that the flow emits, unchanged, into the view model's uiState through
 * postValue.
 */
package ui.fantasy.rules

import api.ApiResult
import com.lanlador.cleansheet.ui.fantasy.rule.FantasyRulesViewModel
import kotlinx.coroutines.flow.FlowCollector

class FantasyRulesCollector(private val viewModel: FantasyRulesViewModel) :
    FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        viewModel.uiState.postValue(value)
    }
}
