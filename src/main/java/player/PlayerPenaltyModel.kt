/*
 * Gson model of penalty figures; the JSON key commited feeds committed, and three fields typed Any
 * take any JSON value.
 */
package player

import com.google.gson.annotations.SerializedName

data class PlayerPenaltyModel(
    @SerializedName("commited") private val committed: Any,
    @SerializedName("missed") val missed: Int,
    @SerializedName("saved") private val saved: Any,
    @SerializedName("scored") val scored: Int,
    @SerializedName("won") private val won: Any
)
