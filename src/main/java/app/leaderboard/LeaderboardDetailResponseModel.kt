/*
 * Gson envelope for one leaderboard page: ranking rows with links and meta, plus a separate
 * userData ranking kept outside the paged list.
 */
package app.leaderboard

import app.response.LinksModel
import app.response.MetaDataModel
import com.google.gson.annotations.SerializedName

data class LeaderboardDetailResponseModel(
    @SerializedName("data")
    val `data`: List<RankingModel>,
    @SerializedName("links")
    val links: LinksModel,
    @SerializedName("meta")
    val meta: MetaDataModel,
    @SerializedName("userData")
    val userData: RankingModel
)
