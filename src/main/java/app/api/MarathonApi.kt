/*
 * Drives marathon quizzes: list marathons, load one, send a PUT on one to receive its quiz
 * questions, answer a question, buy an extra life, and page the leaderboard. The list, single and
 * question results declare their payload nullable inside ApiResponseModel, so callers must handle
 * empty data as well as failure.
 */
package app.api

import api.ApiResponseModel
import app.response.MessageResponseModel
import marathon.leaderboard.MarathonLeaderboardResponseModel
import model.marathon.MarathonDataModel
import model.marathon2.MarathonQuizModel
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Field

interface MarathonApi {
    @GET("marathon/marathon")
    suspend fun getMarathons(): ApiResponseModel<List<MarathonDataModel>?>

    @GET("marathon/marathon/{marathonId}")
    suspend fun getMarathon(@Path("marathonId") marathonId: Int): ApiResponseModel<MarathonDataModel?>

    /**
     * The PUT sends no body, and the question list in the response may be null.
     */
    @PUT("marathon/marathon/{marathonId}")
    suspend fun updateMarathon(@Path("marathonId") marathonId: Int): ApiResponseModel<List<MarathonQuizModel>?>

    @GET("marathon/marathon/{marathonId}/leaderboard")
    suspend fun getMarathonLeaderboard(@Path("marathonId") marathonId: Int, @Query("page") page: Int, @Query("perPage") perPage: Int): MarathonLeaderboardResponseModel

    @POST("marathon/marathon/{marathonId}/buyLife")
    suspend fun buyLife(@Path("marathonId") marathonId: Int): MessageResponseModel

    /**
     * Both ids fill path segments, and only the answer goes in the form body. For example,
     * marathon 4, question 12 and answer 2 post answer=2 to marathon/marathon/4/12.
     */
    @FormUrlEncoded
    @POST("marathon/marathon/{marathonId}/{questionId}")
    suspend fun answerMarathonQuestion(@Path("marathonId") marathonId: Int, @Path("questionId") questionId: Int, @Field("answer") answer: Int): MessageResponseModel
}
