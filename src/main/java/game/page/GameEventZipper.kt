/*
 * Combines an events result and a prediction stats result into one GameEventsDataModel, passing
 * both through unchanged without checking whether either call succeeded.
 */
package game.page

import api.ApiResponseModel
import api.ApiResult
import app.fixtures.model.FixtureEventDataModel
import app.prediction.PredictionStatsResponseModel
import app.fixtures.model.GameEventsDataModel

class GameEventZipper {

     suspend operator fun invoke(one: ApiResult<ApiResponseModel<List<FixtureEventDataModel>>>,

        two: ApiResult<PredictionStatsResponseModel>,
    ): GameEventsDataModel {


        return GameEventsDataModel(
            one,

            two
        )

    }


}
