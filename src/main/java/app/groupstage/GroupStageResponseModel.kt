/*
 * Carries group standings and group fixtures as separate ApiResult values, so either part can
 * succeed or fail without the other.
 */
package app.groupstage

import api.ApiResponseModel
import api.ApiResult
import com.google.gson.annotations.SerializedName
import app.fixture.FixtureDataModel
import app.standings.StandingModel

data class GroupStageResponseModel(
    @SerializedName("groupRanking")
    val groupRanking: ApiResult<ApiResponseModel<List<StandingModel>>>,

    @SerializedName("groupMatches")
    val groupMatches: ApiResult<ApiResponseModel<List<FixtureDataModel>>>
)
