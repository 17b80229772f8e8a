/*
 * Gson model of a player's card counts; the yellowred count stays private.
 */
package player

import com.google.gson.annotations.SerializedName

data class PlayerCardsModel(
    @SerializedName("red") val red: Int,
    @SerializedName("yellow") val yellow: Int,
    @SerializedName("yellowred") private val yellowRed: Int
)
