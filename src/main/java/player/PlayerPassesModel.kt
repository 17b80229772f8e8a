/*
 * Gson model of a player's total and key passes; accuracy stays private.
 */
package player

import com.google.gson.annotations.SerializedName

data class PlayerPassesModel(
    @SerializedName("accuracy") private val accuracy: Int,
    @SerializedName("key") val key: Int,
    @SerializedName("total") val total: Int
)
