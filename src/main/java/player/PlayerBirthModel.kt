/*
 * Gson model of a player's birth country, date and place, all kept private.
 */
package player

import com.google.gson.annotations.SerializedName

data class PlayerBirthModel(
    @SerializedName("country") private val country: String,
    @SerializedName("date") private val date: String,
    @SerializedName("place") private val place: String
)
