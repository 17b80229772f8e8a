/*
 * Serializable Gson wrapper holding the list of players in a squad.
 */
package fantasy.model

import app.fantasy2.FantasyPlayer
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FantasySquadList(
    @SerializedName("squad") val squad: List<FantasyPlayer>,
): Serializable
