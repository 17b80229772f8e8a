/*
 * Gson model pairing a fantasy player list with squad points; either field is nullable, so either
 * may be missing.
 */
package app.fantasy

import com.google.gson.annotations.SerializedName
import app.fantasy2.FantasyPlayer
import fantasy.model.FantasySquadPointModel

data class FantasyPerformanceResponseModel(
    @SerializedName("data")
    val data: List<FantasyPlayer>?,
    @SerializedName("point")
    val point: FantasySquadPointModel?
)
