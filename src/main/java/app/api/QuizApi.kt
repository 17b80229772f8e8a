/*
 * Groups home-feed reads (latest votes and important fixtures), quiz listing and answering,
 * voting, and the daily reward check and claim.
 */
package app.api

import app.dailyreward.DailyRewardActiveModel
import app.fixture.FixtureDataModel
import app.quiz.QuizAnswerResponse
import app.quiz.QuizDataModel
import app.response.MessageResponseModel
import vote.answer.AnswerVoteResponse
import vote.answer.VoteData
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface QuizApi {
    /**
     * Only page is sent here. With no perPage, the page size is left to the server.
     */
    @GET("Home/LatestVotes")
    suspend fun getLatestVotes(@Query("page") page: Int): api.ApiResponseModel<List<VoteData>>

    @GET("Home/LatestImportant")
    suspend fun getLatestImportant(): api.ApiResponseModel<List<FixtureDataModel>>

    @GET("Quiz/Quiz")
    suspend fun getQuizzes(@Query("page") page: Int, @Query("perPage") perPage: Int): api.ApiResponseModel<List<QuizDataModel>>

    /**
     * Quiz and vote answers are Int option values sent as form fields, and each returns its own
     * response type.
     */
    @POST("Quiz/Answer")
    @FormUrlEncoded
    suspend fun answerQuiz(@Field("quizId") quizId: Int, @Field("answer") answer: Int): QuizAnswerResponse

    @POST("Vote/Vote")
    @FormUrlEncoded
    suspend fun vote(@Field("voteId") voteId: Int, @Field("answer") answer: Int): AnswerVoteResponse

    /**
     * Both reward calls are parameterless GETs. This one reads a DailyRewardActiveModel, and
     * getDailyReward returns only a message.
     */
    @GET("Reward/IsActive")
    suspend fun isRewardActive(): DailyRewardActiveModel

    @GET("Reward/DailyReward")
    suspend fun getDailyReward(): MessageResponseModel
}
