package game.page

import api.ApiResult
import app.fixtures.model.GameEventsDataModel

class GameEventZipper {

     /**
      * Keeps the events result first and the prediction result second in the model.
      */
     suspend operator fun invoke(one: ApiResult<*>,

        two: ApiResult<*>,
    ): GameEventsDataModel {


        return GameEventsDataModel(
            one,

            two
        )

    }


}
