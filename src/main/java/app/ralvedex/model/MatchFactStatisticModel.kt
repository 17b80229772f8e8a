/*
 * Gson model of one statistic, whose untyped nullable value takes whatever runtime type Gson
 * chooses.
 */
package app.ralvedex.model

import com.google.gson.annotations.SerializedName

data class MatchFactStatisticModel(

    @SerializedName("type")
    val type: String,

    @SerializedName("value")
    val value: Any?
)
