/*
 * Gson shape of a marathon leaderboard page: ranked rows, paging links and meta, a separate
 * optional userData row, and the winner prize as a Double.
 */
package marathon.leaderboard

import com.google.gson.annotations.SerializedName
import app.response.LinksModel
import app.response.MetaDataModel

data class MarathonLeaderboardResponseModel(
    @SerializedName("data")
    val data: List<MarathonRankModel>,
    @SerializedName("links")
    private val links: LinksModel,
    @SerializedName("meta")
    private val meta: MetaDataModel,
    @SerializedName("userData")
    val userData: MarathonRankModel?,
    @SerializedName("winnerPrice")
    val winnerPrice: Double
)
