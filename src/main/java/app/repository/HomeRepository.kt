/*
 * Holds the API services, cached global repository and error mapper that helper classes reach
 * through this instance, and wraps each home request in callApi. userPrefs is only a constructor
 * parameter and is not kept.
 */
package app.repository

import api.callApi
import app.api.LiveStreamApi
import app.api.MediaApi
import app.api.QuizApi
import app.common.UserPrefs
import vote.answer.VoteData

class HomeRepository(
    val apiService: QuizApi,
    val streamApiService: LiveStreamApi,
    val blogApiService: MediaApi,
    val globalRepository: GlobalRepository,
    val helper: ErrorMapper, userPrefs: UserPrefs) {
    fun getLatestVotes() = callApi { HomeLatestVotesContinuation() as VoteData? }
    fun loadHomeQuiz() = callApi { QuizLoader(this, 1)() }
    fun isDailyRewardActive() = callApi { DailyRewardChecker(this)() }
    fun getDailyReward() = callApi { DailyRewardCoroutine(this).invoke() }
}
