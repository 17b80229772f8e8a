/*
 * Gson model of a player's game figures; the JSON key appearences is mapped to appearances, and
 * rating arrives as a nullable string rather than a number.
 */
package player

import com.google.gson.annotations.SerializedName

data class PlayerGamesModel(
    @SerializedName("appearences") val appearances: Int?,
    @SerializedName("captain") val captain: Boolean,
    @SerializedName("substitute") val substitute: Boolean?,
    @SerializedName("lineups") private val lineups: Int,
    @SerializedName("minutes") val minutes: Int,
    @SerializedName("number") private val number: Int?,
    @SerializedName("position") val position: String,
    @SerializedName("rating") val rating: String?
)
