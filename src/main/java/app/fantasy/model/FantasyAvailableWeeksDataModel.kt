/*
 * Gson-mapped pair of a week's display name and numeric id.
 */
package app.fantasy.model

import com.google.gson.annotations.SerializedName

data class FantasyAvailableWeeksDataModel(
    @SerializedName("name")
    val name: String,
    @SerializedName("weekId")
    val weekId: Int,
)
