/*
 * Top-level squad response: required squad data plus optional point and perk sections, each null
 * when absent.
 */
package fantasy.model

import com.google.gson.annotations.SerializedName

data class FantasySquadResponseModel(
    @SerializedName("data") val data: FantasySquadDataModel,
    @SerializedName("point") val point: FantasySquadPointModel?,
    @SerializedName("perks") val perks: FantasySquadPerkModel?
)
