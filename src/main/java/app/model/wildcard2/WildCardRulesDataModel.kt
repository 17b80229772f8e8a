/*
 * Wildcard rules for one league and season, read by Gson; options maps a key to a
 * WildCardRulesOptionsModel holding that option's description and image.
 */
package app.model.wildcard2

import com.google.gson.annotations.SerializedName

data class WildCardRulesDataModel(
    @SerializedName("description")
    val description: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("leagueId")
    val leagueId: Int,
    @SerializedName("options")
    val options: HashMap<String, WildCardRulesOptionsModel>,
    @SerializedName("season")
    val season: Int,
    @SerializedName("title")
    val title: String
)
