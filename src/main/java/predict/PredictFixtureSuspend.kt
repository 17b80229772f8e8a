/*
 * Collects each emission of the repository's prediction flow and posts it into the view model's
 * live data.
 */
package predict

import com.lanlador.cleansheet.ui.predict.PredictViewModel

internal suspend fun PredictViewModel.predictFixtureSuspend(
    fixtureId: Int,
    result: Int,
    stake: Int,
) {
    repository.predictFixture(fixtureId, result, stake).collect {
        liveData.value.postValue(it)
    }
}
