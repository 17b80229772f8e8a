/*
 * Requests the leagues for a season and round through callApi and posts every emitted result to
 * resultLiveData until the flow ends.
 */
package fantasy2

import api.callApi
import com.lanlador.cleansheet.ui.fantasy.FantasyViewModel
import app.repository.FantasyLeaguesCoroutine

suspend fun FantasyViewModel.fetchFantasyLeagues(seasonId: Int, roundId: Int) {
    callApi(
        FantasyLeaguesCoroutine(
            repository,
            seasonId,
            roundId,
        )::invoke
    ).collect {
        resultLiveData.postValue(it)
    }
}
