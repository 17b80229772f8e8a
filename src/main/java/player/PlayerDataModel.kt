/*
 * Gson model joining one player to a list of statistic entries.
 */
package player

import com.google.gson.annotations.SerializedName

data class PlayerDataModel (
    @SerializedName("player") val player: PlayerModel,
    @SerializedName("statistics") val statistics: List<PlayerStatisticModel>
)
