/*
 * Wraps prediction requests in callApi, either calling the API service directly or handing this
 * repository to helper classes that make the call.
 */
package app.repository

import api.callApi
import app.api.PredictionApi
import app.common.UserPrefs

class PredictionRepository(val apiService: PredictionApi,
                                              val globalRepository: GlobalRepository,
                                              val helper: ErrorMapper, userPrefs: UserPrefs) {

    fun getPredictCount() = getUnclaimedPredictionsCount()

    /**
     * predict and coin fill PredictFixtureCoroutine's homeScore and awayScore slots in that order.
     */
    fun predictFixture(fixtureId: Int, predict: Int, coin: Int) =
        callApi { PredictFixtureCoroutine(this, fixtureId, predict, coin).predict() }

    /** No body survives for the list: the plain API call, page by page. */
    fun getPredictions(page: Int, pageSize: Int) = callApi { apiService.getPredictions(page, pageSize) }

    /**
     * The loader is built with this repository and the prediction id, then invoked as a function
     * inside callApi, as is the stats loader below.
     */
    fun getPredictionReward(predictionId: Int) = callApi { PredictionRewardLoader(this, predictionId)() }

    fun getPredictionStats(fixtureId: Int) = callApi { PredictionStatsLoader(this, fixtureId)() }
}
