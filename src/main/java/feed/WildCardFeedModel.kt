package feed

import api.ApiResponseModel
import api.ApiResult
import app.fixture.FixtureDataModel
import app.groupstage.GroupListResponseModel
import com.google.gson.annotations.SerializedName as b_2
import wildcard.WildCardRankingResponseModel

data class WildCardFeedModel(
    @b_2("todayFixtures")
    val todayFixtures: ApiResult<ApiResponseModel<List<FixtureDataModel>>>,
    @b_2("groupList")
    val groupList: ApiResult<GroupListResponseModel?>,
    @b_2("ranking")
    val ranking: ApiResult<WildCardRankingResponseModel?>
) {

    /**
     * Only group list or ranking data counts as content. Today's fixtures never make the feed
     * non-empty on their own.
     */
    fun hasContent() = groupList.value?.data != null || ranking.value?.getData() != null

}
