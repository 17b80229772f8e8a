package app.fantasy.leagues

import api.callApi
import com.lanlador.cleansheet.ui.fantasy.profile.leagues.FantasyMyLeagueViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of [FantasyMyLeagueViewModel.createCustomLeague]: requests the new
 * league and publishes every result to the view model's live data.
 */
class CreateCustomLeagueContinuation(
    viewModel: FantasyMyLeagueViewModel,
    gameweek: Int,
    leagueName: String?,
    captainId: Int,
) : suspend (CoroutineScope) -> Unit {
    private val viewModel: FantasyMyLeagueViewModel
    private val gameweek: Int
    private val leagueName: String?
    private val captainId: Int

    /**
     * Every value callApi emits goes to selectedWeek in emission order. leagueName may be
     * null, and the last two arguments are always null.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.createCustomLeague(
            gameweek, leagueName.orEmpty(), captainId, ""
        ).collect { viewModel.selectedWeek.postValue(it) }
    }

    /**
     * Fields are filled from the constructor arguments unchanged.
     */
    init {
        this.viewModel = viewModel
        this.gameweek = gameweek
        this.leagueName = leagueName
        this.captainId = captainId
    }
}
