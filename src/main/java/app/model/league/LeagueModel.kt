/*
 * Holds one league as Gson reads it from JSON, with every field nullable, and derives the label
 * shown for it.
 */
package app.model.league

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LeagueModel(
    @SerializedName("country")
    val country: String?,
    @SerializedName("flag")
    val flag: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("round")
    val round: String?,
    @SerializedName("leagueId")
    val leagueId: Int?,
    @SerializedName("season")
    val season: Int?,
    @SerializedName("faName")
    var faName: String? = null,
) : Serializable {

    /**
     * Uses faName unless it is null or empty, otherwise name.toString(), which yields the text
     * "null" when name is null.
     */
    val displayName: String
        get() = if (faName.isNullOrEmpty()) name.toString() else faName!!

}
