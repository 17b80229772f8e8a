/*
 * Gson model of goal figures; assists is private behind getAssists.
 */
package player

import com.google.gson.annotations.SerializedName

data class PlayerGoalsModel(
    @SerializedName("assists") private val assists: Int?,
    @SerializedName("conceded") val conceded: Int,
    @SerializedName("saves") val saves: Int?,
    @SerializedName("total") val total: Int
) {
    /**
     * Missing assists read as 0.
     */
    fun getAssists() = assists ?: 0
}
