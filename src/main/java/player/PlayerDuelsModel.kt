/*
 * Gson model of a player's total and won duel counts.
 */
package player

import com.google.gson.annotations.SerializedName

data class PlayerDuelsModel(
    @SerializedName("total") val total: Int,
    @SerializedName("won") val won: Int
)
