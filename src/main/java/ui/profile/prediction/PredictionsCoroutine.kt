/*
 * Collects the repository's predictions flow for one season and week directly, without callApi,
 * and sends each result through PredictionsCollector into walletLiveData.
 */
package ui.profile.prediction

import com.lanlador.cleansheet.ui.profile.ProfileViewModel
import kotlinx.coroutines.flow.flow

internal suspend fun ProfileViewModel.getPredictions(seasonId: Int, weekId: Int) {
        repository.getPredictions(
                seasonId,
                weekId,
        ).collect(PredictionsCollector(this))
    }
