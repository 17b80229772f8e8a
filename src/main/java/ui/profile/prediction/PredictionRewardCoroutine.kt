/*
 * Requests the reward for one prediction by its id through callApi, using a new
 * PredictionRewardLoader, and passes each result, tagged with that prediction, to profileLiveData.
 */
package ui.profile.prediction

import api.callApi
import app.prediction.PredictionsDataModel
import app.repository.PredictionRewardLoader
import com.lanlador.cleansheet.ui.profile.ProfileViewModel

internal suspend fun ProfileViewModel.getPredictionReward(prediction : PredictionsDataModel) {

        callApi(
            { PredictionRewardLoader(
                repository,
                prediction.id,
            )() }
        ).collect(PredictionRewardCollector(this, prediction))
    }
