/*
 * Gson model mapping the JSON keys on and total to shotsOn and shotsTotal.
 */
package player

import com.google.gson.annotations.SerializedName

data class PlayerShotsModel(
    @SerializedName("on") val shotsOn: Int,
    @SerializedName("total") val shotsTotal: Int
)
