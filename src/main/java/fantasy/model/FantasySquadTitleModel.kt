package fantasy.model

import com.google.gson.annotations.SerializedName

/**
 *   This class contains titles for fantasy my team
 */
data class FantasySquadTitleModel(
    @SerializedName("titleRes") val titleRes: Int,
    @SerializedName("shortTitle") val shortTitle: String,
    @SerializedName("background") val background: Int
)
