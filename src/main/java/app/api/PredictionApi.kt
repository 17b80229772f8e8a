/*
 * Pages all predictions and the unclaimed ones, reads the reward for a prediction, submits a match
 * prediction and fetches a fixture's prediction statistics.
 */
package app.api

import app.prediction.GetPredictionRewardModel
import app.prediction.PredictionStatsResponseModel
import app.prediction.PredictionsDataModel
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PredictionApi {
    @GET("Prediction/GetPredictions")
    suspend fun getPredictions(@Query("page") page: Int, @Query("perPage") perPage: Int): api.ApiResponseModel<List<PredictionsDataModel>>

    @GET("Prediction/userUnclaimedPredictions")
    suspend fun getUnclaimedPredictions(@Query("page") page: Int, @Query("perPage") perPage: Int): api.ApiResponseModel<List<PredictionsDataModel>>

    @GET("Reward/PredictionReward")
    suspend fun getPredictionReward(@Query("predictionId") predictionId: Int): GetPredictionRewardModel

    /**
     * fixtureId, predict and coin are all form fields. The response decodes straight into
     * PredictionsDataModel, with no api.ApiResponseModel wrapper.
     */
    @FormUrlEncoded
    @POST("Prediction/PredictMatch")
    suspend fun predictMatch(@Field("fixtureId") fixtureId: Int, @Field("predict") predict: Int, @Field("coin") coin: Int): PredictionsDataModel

    @GET("Prediction/PredictionStats")
    suspend fun getPredictionStats(@Query("fixtureId") fixtureId: Int): PredictionStatsResponseModel
}
