/*
 * Gson envelope for one page of custom-league rows, with paging links and meta, plus a main league
 * sent apart from the data list.
 */
package app.fantasy.league

import app.data.fantasy.FantasyLeagueDataModel
import app.response.LinksModel
import app.response.MetaDataModel
import com.google.gson.annotations.SerializedName

data class FantasyLeaderboardListResponseModel(
    @SerializedName("data")
    val `data`: List<FantasyLeaderboardListDataModel>,
    @SerializedName("links")
    val links: LinksModel,
    @SerializedName("mainLeague")
    val mainLeague: FantasyLeagueDataModel,
    @SerializedName("meta")
    val meta: MetaDataModel
)
