/*
 * Pages live streams, highlights and sport events, and fetches streams or highlights for a single
 * fixture. All five calls return a list inside api.ApiResponseModel.
 */
package app.api

import app.highlights.HighlightsDataModel
import app.livestream.LiveStreamDataModel
import torteza.SportEventData
import retrofit2.http.GET
import retrofit2.http.Query

interface LiveStreamApi {
    @GET("LiveStream/LiveStream")
    suspend fun getLiveStreams(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int): api.ApiResponseModel<List<LiveStreamDataModel>>

    @GET("Highlight/Highlight")
    suspend fun getHighlights(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int): api.ApiResponseModel<List<HighlightsDataModel>>

    /**
     * The two by-fixture calls take only fixtureId, with no page or perPage, unlike the three
     * paged calls.
     */
    @GET("LiveStream/LiveStreamByFixId")
    suspend fun getLiveStreamsByFixture(@Query("fixtureId") fixtureId: Int): api.ApiResponseModel<List<LiveStreamDataModel>>

    @GET("Highlight/HighlightByFixId")
    suspend fun getHighlightsByFixture(@Query("fixtureId") fixtureId: Int): api.ApiResponseModel<List<HighlightsDataModel>>

    @GET("SportEvent/Event")
    suspend fun getTorteZa(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int): api.ApiResponseModel<List<SportEventData>>
}
