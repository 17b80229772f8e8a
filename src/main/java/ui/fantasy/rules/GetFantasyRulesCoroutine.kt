/*
 * Runs the rules request for leagueId through callApi with the view model's repository and posts
 * each emitted result to uiState.
 */
package ui.fantasy.rules

import api.callApi
import app.repository.FantasyRulesCoroutine
import com.lanlador.cleansheet.ui.fantasy.rule.FantasyRulesViewModel

internal suspend fun FantasyRulesViewModel.getFantasyRules(leagueId: Int) {

    callApi(
        FantasyRulesCoroutine(
            repository,
            leagueId,
        )::invoke
    ).collect(FantasyRulesCollector(this))
}
