/*
 * Counts of a player's bench, in and out substitutions, read by Gson.
 */
package player

import com.google.gson.annotations.SerializedName

data class PlayerSubstitutesModel(
    @SerializedName("bench")
    val bench: Int,
    @SerializedName("in")
    val `in`: Int,
    @SerializedName("out")
    val out: Int
)
