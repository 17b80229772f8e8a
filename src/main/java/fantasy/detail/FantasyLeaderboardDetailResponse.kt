/*
 * Wraps a paged leaderboard reply: a list of rows, links and meta for paging, and a nullable
 * userData row that Gson fills from its own key, apart from the list.
 */
package fantasy.detail

import app.response.LinksModel
import app.response.MetaDataModel
import com.google.gson.annotations.SerializedName

data class FantasyLeaderboardDetailResponse(
    @SerializedName("data")
    val data: List<FantasyLeaderboardDetailData>,
    @SerializedName("links")
    val links: LinksModel,
    @SerializedName("meta")
    val meta: MetaDataModel,
    @SerializedName("userData")
    val userData: FantasyLeaderboardDetailData?,
) {
    override fun toString(): String {
        return "FantasyLeaderboardDetailResponseModel(data=$data, links=$links, meta=$meta, userData=$userData)"
    }
}
