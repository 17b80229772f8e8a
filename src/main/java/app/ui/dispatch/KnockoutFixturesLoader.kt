package app.ui.dispatch

import androidx.lifecycle.MutableLiveData
import api.callApi
import app.repository.getKnockoutFixtures
import com.lanlador.cleansheet.ui.tables.cups.detail.knockout.CupKnockoutViewModel
import kotlinx.coroutines.CoroutineScope

class KnockoutFixturesLoader(
    private val viewModel: CupKnockoutViewModel,
    private val stageId: Int,
    private val tournamentId: Int
) {

    /**
     * Suspends until the flow completes. Each emission is posted to the LiveData that
     * stateLiveData holds.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        callApi(
            { viewModel.repository.getKnockoutFixtures(tournamentId, stageId) }
        ).collect {
            viewModel.stateLiveData.value.postValue(it)
        }
    }
}
