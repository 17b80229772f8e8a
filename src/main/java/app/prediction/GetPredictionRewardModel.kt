/*
 * Gson response wrapper pairing an optional message with one PredictionsDataModel.
 */
package app.prediction

import com.google.gson.annotations.SerializedName

data class GetPredictionRewardModel(
    @SerializedName("message")
    val message: String?,
    @SerializedName("data")
    val data: PredictionsDataModel
)
