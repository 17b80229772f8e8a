/*
 * Bundles the three results of one wild-card feed load, each wrapped in ApiResult, and reports
 * whether the group list or the ranking came back with data.
 */
package feed

import api.ApiResponseModel
import api.ApiResult
import app.fixture.FixtureDataModel
import app.groupstage.GroupListResponseModel
import com.google.gson.annotations.SerializedName
import wildcard.WildCardRankingResponseModel

data class WildCardFeedModel(
    @SerializedName("todayFixtures")
    val todayFixtures: ApiResult<ApiResponseModel<List<FixtureDataModel>>>,
    @SerializedName("groupList")
    val groupList: ApiResult<GroupListResponseModel?>,
    @SerializedName("ranking")
    val ranking: ApiResult<WildCardRankingResponseModel?>
) {

    /**
     * todayFixtures is not checked here, so a feed holding only fixtures still counts as having no
     * content.
     */
    fun hasContent() = groupList.value?.data != null || ranking.value?.getData() != null

}
