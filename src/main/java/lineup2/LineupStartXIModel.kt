/*
 * Gson wrapper holding one lineup player under the "player" key.
 */
package lineup2

import com.google.gson.annotations.SerializedName

data class LineupStartXIModel(
    @SerializedName("player")
    val player: LineupPlayerModel
)
