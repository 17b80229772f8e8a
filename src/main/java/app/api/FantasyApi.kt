/*
 * Declares the fantasy-game endpoints as Retrofit suspend functions. They cover league catalogues
 * (leagues, logos, colours, available weeks, rules), custom leagues and leaderboards, team
 * creation, and team-level actions on the lineup, players, perks and transfers. League-scoped
 * calls take a league id in the path, and team-scoped calls take a team id. Most list results come
 * wrapped in api.ApiResponseModel, while the leaderboard, squad, points and action calls decode
 * their own response types or MessageResponseModel. Because these are suspend functions, a non-2xx
 * status surfaces as an exception rather than a value.
 */
package app.api

import app.data.fantasy.FantasyLeagueDataModel
import app.fantasy.FantasyPerformanceResponseModel
import app.fantasy.league.FantasyLeaderboardListResponseModel
import app.fantasy.model.FantasyAvailableWeeksDataModel
import app.fantasy.model2.FantasyMyTeamLogoDataModel
import fantasy.myteam.color.FantasyMyTeamColorDataModel
import app.fantasy.week.FantasyCurrentWeekDataModel
import app.fantasy2.FantasyPlayer
import app.model.fantasy.FantasyRulesDataModel
import app.response.MessageResponseModel
import fantasy.detail.FantasyLeaderboardDetailResponse
import fantasy.model.FantasySquadResponseModel
import model.team.CreateTeamDataModel
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FantasyApi {
    /**
     * page and perPage go straight into the query string. The same pair pages most of the list
     * calls below, but getAvailableWeeks and getRules take no paging arguments.
     */
    @GET("fantasy/League")
    suspend fun getLeagues(@Query("page") page: Int, @Query("perPage") perPage: Int): api.ApiResponseModel<List<FantasyLeagueDataModel>>

    @GET("fantasy/League/Logo")
    suspend fun getLogos(@Query("page") page: Int, @Query("perPage") perPage: Int): api.ApiResponseModel<List<FantasyMyTeamLogoDataModel>>

    @GET("fantasy/League/Color")
    suspend fun getColors(@Query("page") page: Int, @Query("perPage") perPage: Int): api.ApiResponseModel<List<FantasyMyTeamColorDataModel>>

    @GET("fantasy/League/{FantasyLeagueId}/AvailableWeeks")
    suspend fun getAvailableWeeks(@Path("FantasyLeagueId") fantasyLeagueId: Int): api.ApiResponseModel<List<FantasyAvailableWeeksDataModel>>

    /**
     * This call fills two path values and sends three query values. For example, league 5, custom
     * 1, customLeagueId 9, page 1 and perPage 20 request
     * fantasy/League/5/Leaderboard/1?customLeagueId=9&page=1&perPage=20.
     */
    @GET("fantasy/League/{FantasyLeagueId}/Leaderboard/{custom}")
    suspend fun getLeaderboard(@Path("FantasyLeagueId") fantasyLeagueId: Int,@Path("custom") custom: Int, @Query("customLeagueId") customLeagueId: Int, @Query("page") page: Int, @Query("perPage") perPage: Int): FantasyLeaderboardDetailResponse

    /**
     * It takes the same parameters as getPlayers plus term. Only null is dropped from a query, so
     * an empty term is still sent as term=.
     */
    @GET("fantasy/League/{fantasyLeagueId}/SearchPlayer")
    suspend fun searchPlayers(@Path("fantasyLeagueId") fantasyLeagueId: Int, @Query("position") position: String, @Query("sortBy") sortBy: Int, @Query("term") term: String, @Query("page") page: Int, @Query("perPage") perPage: Int): api.ApiResponseModel<List<FantasyPlayer>>

    @GET("fantasy/League/{fantasyLeagueId}/Player")
    suspend fun getPlayers(@Path("fantasyLeagueId") fantasyLeagueId: Int, @Query("position") position: String, @Query("sortBy") sortBy: Int, @Query("page") page: Int, @Query("perPage") perPage: Int): api.ApiResponseModel<List<FantasyPlayer>>

    @GET("fantasy/League/{FantasyLeagueId}/CustomLeague")
    suspend fun getCustomLeagues(@Path("FantasyLeagueId") fantasyLeagueId: Int, @Query("page") page: Int, @Query("perPage") perPage: Int): FantasyLeaderboardListResponseModel

    @GET("fantasy/League/{fantasyLeagueId}/Rules")
    suspend fun getRules(@Path("fantasyLeagueId") fantasyLeagueId: Int): api.ApiResponseModel<List<FantasyRulesDataModel>>

    /**
     * Path placeholders are matched by exact name and case. Here the placeholder is LeagueId,
     * while neighbouring calls use leagueId, FantasyLeagueId or fantasyLeagueId.
     */
    @FormUrlEncoded
    @POST("fantasy/League/{LeagueId}/JoinCustomLeague")
    suspend fun joinCustomLeague(@Path("LeagueId") leagueId: Int, @Field("inviteCode") inviteCode: String): MessageResponseModel

    @FormUrlEncoded
    @POST("fantasy/League/{LeagueId}/CreateCustomLeague")
    suspend fun createCustomLeague(@Path("LeagueId") leagueId: Int, @Field("name") name: String, @Field("weekId") weekId: Int, @Field("description") description: String): api.ApiResponseModel<Any>

    /**
     * The parameter named fantasyLeagueId fills the leagueId placeholder. The league id therefore
     * goes in the path, while name, logoId and colorId go in the form body.
     */
    @FormUrlEncoded
    @POST("fantasy/League/{leagueId}/Team")
    suspend fun createTeam(@Path("leagueId") fantasyLeagueId: Int, @Field("name") name: String, @Field("logoId") logoId: Int, @Field("colorId") colorId: Int): api.ApiResponseModel<CreateTeamDataModel>

    /**
     * The argument named fantasyLeagueId fills the fantasyTeamId placeholder, so callers pass a
     * team id here and in isSquadReady.
     */
    @GET("fantasy/Team/{fantasyTeamId}")
    suspend fun getTeam(@Path("fantasyTeamId") fantasyLeagueId: Int): FantasySquadResponseModel

    @GET("fantasy/Team/{fantasyTeamId}/IsSquadReady")
    suspend fun isSquadReady(@Path("fantasyTeamId") fantasyLeagueId: Int): MessageResponseModel

    @GET("fantasy/Team/{fantasyTeamId}/GetCurrentWeek")
    suspend fun getCurrentWeek(@Path("fantasyTeamId") fantasyTeamId: Int): api.ApiResponseModel<FantasyCurrentWeekDataModel>

    @GET("fantasy/Team/{fantasyTeamId}/Points")
    suspend fun getTeamPoints(@Path("fantasyTeamId") fantasyTeamId: Int): FantasyPerformanceResponseModel

    /**
     * Each IntArray becomes one repeated field per element. For example, playersList [3, 7] and
     * benchList [9] encode as playerId[]=3&playerId[]=7&benchPlayerId[]=9, followed by captain and
     * viceCaptain. An empty array adds no fields of that name.
     */
    @FormUrlEncoded
    @POST("fantasy/Team/{fantasyTeam}/Lineup")
    suspend fun updateLineup(@Path("fantasyTeam") fantasyTeamId: Int, @Field("playerId[]") playersList: IntArray, @Field("benchPlayerId[]") benchList: IntArray, @Field("captain") captainId: Int, @Field("viceCaptain") viceCaptainId: Int): MessageResponseModel

    @FormUrlEncoded
    @POST("fantasy/Team/{fantasyTeamId}/Player")
    suspend fun addPlayers(@Path("fantasyTeamId") fantasyTeamId: Int, @Field("playerId[]") playerId: IntArray): MessageResponseModel

    /**
     * playerId is nullable, and Retrofit leaves out a null form field, so a perk without a player
     * sends only type.
     */
    @FormUrlEncoded
    @POST("fantasy/Team/{fantasyTeam}/Perk")
    suspend fun addPerk(@Path("fantasyTeam") fantasyTeamId: Int, @Field("type") type: String, @Field("playerId") playerId: Int?): MessageResponseModel

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "fantasy/Team/{fantasyTeamId}/Perk", hasBody = true)
    suspend fun removePerk(@Path("fantasyTeamId") fantasyTeamId: Int, @Field("type") type: String, @Field("playerId") playerId: Int?): MessageResponseModel

    /**
     * inPlayers and outPlayers are sent as repeated in[] and out[] fields. Nothing here checks
     * that the two arrays have the same length.
     */
    @FormUrlEncoded
    @POST("fantasy/Team/{fantasyTeamId}/Transfer")
    suspend fun transferPlayers(@Path("fantasyTeamId") fantasyTeamId: Int, @Field("in[]") inPlayers: IntArray, @Field("out[]") outPlayers: IntArray): MessageResponseModel
}
