package app.ui.dispatch

import androidx.lifecycle.MutableLiveData
import api.callApi
import app.repository.KnockoutFixturesContinuation
import com.lanlador.cleansheet.ui.tables.cups.detail.knockout.CupKnockoutViewModel
import kotlinx.coroutines.CoroutineScope

class KnockoutFixturesLoader(
    private val viewModel: CupKnockoutViewModel,
    private val stageId: Int,
    private val tournamentId: Int
) {

    /**
     * Suspends until the flow completes. Each emission goes to the state object, and the t_2 cast
     * throws if stateLiveData holds null or another type.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        callApi(
            KnockoutFixturesContinuation(viewModel.repository, tournamentId, stageId, null)
        ).collect {
            (viewModel.stateLiveData.value as t_2).j(it)
        }
    }
}
