/*
 * Tackle counts read by Gson; interceptions alone is declared nullable.
 */
package player

import com.google.gson.annotations.SerializedName

data class PlayerTacklesModel(
    @SerializedName("blocks")
    val blocks: Int,
    @SerializedName("interceptions")
    val interceptions: Int?,
    @SerializedName("total")
    val total: Int
)
