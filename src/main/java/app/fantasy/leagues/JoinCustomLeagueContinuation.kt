package app.fantasy.leagues

import api.callApi
import app.repository.JoinCustomLeagueCoroutine
import com.lanlador.cleansheet.ui.fantasy.profile.leagues.FantasyMyLeagueViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of [FantasyMyLeagueViewModel.joinCustomLeague]: requests joining the
 * league and publishes every result to the view model's live data.
 */
class JoinCustomLeagueContinuation(
    viewModel: FantasyMyLeagueViewModel,
    leagueId: Int,
    code: String?,
) : suspend (CoroutineScope) -> Unit {
    private val viewModel: FantasyMyLeagueViewModel
    private val leagueId: Int
    private val code: String?
    override suspend fun invoke(scope: CoroutineScope) {
        // Every value callApi emits goes to myLeagues in emission order. code may be
        // null, and the last argument is always null.
        viewModel.repository.joinCustomLeague(leagueId, code.orEmpty())
            .collect { viewModel.myLeagues.postValue(it) }
    }

    init {
        this.viewModel = viewModel
        this.leagueId = leagueId
        this.code = code
    }
}
