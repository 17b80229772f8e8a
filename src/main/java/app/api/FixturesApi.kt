/*
 * Declares read-only fixture endpoints: lists by round, date, league or today's matches, plus a
 * single fixture, head-to-head, statistics, lineups and events. Most calls wrap the body in
 * api.ApiResponseModel. getStatistics and getStatisticsByFixture instead decode a bare JSON array,
 * so their callers receive the list directly with no wrapper to unpack.
 */
package app.api

import app.fixture.FixtureDataModel
import app.fixture.model.FixtureStatisticsResponseModel
import app.fixtures.model.FixtureEventDataModel
import app.ralvedex.model.MatchFactResponseModel
import lineup2.LineupDataModel
import lineup3.LineupPlayersStatsDataModel
import retrofit2.http.GET
import retrofit2.http.Query

interface FixturesApi {
    /**
     * round is sent as text, not a number, alongside the integer season and league values and the
     * paging pair.
     */
    @GET("Fixtures/FixturesByRound")
    suspend fun getFixturesByRound(@Query("season") season: Int, @Query("league") league: Int, @Query("round") round: String, @Query("page") page: Int, @Query("perPage") perPage: Int): api.ApiResponseModel<List<FixtureDataModel>>

    /**
     * date is sent as the given string, with no parsing or format check on this side.
     */
    @GET("Fixtures/Fixtures")
    suspend fun getFixtures(@Query("date") date: String, @Query("page") page: Int, @Query("perPage") perPage: Int): api.ApiResponseModel<List<FixtureDataModel>>

    @GET("Fixtures/FixtureById")
    suspend fun getFixtureById(@Query("fixtureId") fixtureId: Int): api.ApiResponseModel<FixtureDataModel>

    /**
     * This call lives under the WildCard path, yet it returns the same FixtureDataModel list as
     * the fixture calls.
     */
    @GET("WildCard/TodayMatches")
    suspend fun getTodayMatches(@Query("leagueId") leagueId: Int, @Query("page") page: Int, @Query("perPage") perPage: Int): api.ApiResponseModel<List<FixtureDataModel>>

    /**
     * The two team ids map to the query names home and away, not to the parameter names.
     */
    @GET("Fixtures/Head2Head")
    suspend fun getHeadToHead(@Query("home") homeTeamId: Int, @Query("away") awayTeamId: Int): FixtureStatisticsResponseModel

    @GET("Fixtures/Statistics")
    suspend fun getStatistics(@Query("fixtureId") fixtureId: Int): List<LineupPlayersStatsDataModel>

    @GET("Fixtures/Lineups")
    suspend fun getLineups(@Query("fixtureId") fixtureId: Int): api.ApiResponseModel<List<LineupDataModel>>

    @GET("Fixtures/StatisticsByFixture")
    suspend fun getStatisticsByFixture(@Query("fixtureId") fixtureId: Int): List<MatchFactResponseModel>

    @GET("Fixtures/Events")
    suspend fun getEvents(@Query("fixtureId") fixtureId: Int): api.ApiResponseModel<List<FixtureEventDataModel>>

    @GET("Fixtures/FixtureByLeagueId")
    suspend fun getFixturesByLeague(@Query("season") season: Int, @Query("leagueId") leagueId: Int, @Query("beforeAfter") beforeAfter: Int, @Query("page") page: Int, @Query("perPage") perPage: Int): api.ApiResponseModel<List<FixtureDataModel>>
}
