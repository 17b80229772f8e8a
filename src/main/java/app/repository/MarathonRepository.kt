package app.repository

import api.ApiResponseModel
import api.callApi
import app.api.MarathonApi
import app.common.UserPrefs
import kotlinx.coroutines.flow.last
import model.marathon.MarathonDataModel

/**
 * Only apiService becomes a property; intrinsics and userPrefs are constructor parameters only.
 */
class MarathonRepository(val apiService: MarathonApi
, intrinsics: ErrorMapper
, userPrefs: UserPrefs) {

    /** The API declares the data nullable; the screens read the envelope as non-null. */
    @Suppress("UNCHECKED_CAST")
    fun getMarathon(id: Int) = callApi { MarathonCoroutine(this, id).invoke() as ApiResponseModel<MarathonDataModel> }

    fun getMarathons() = callApi { MarathonsCoroutine(this).invoke() }

    /** Enters the marathon (updateMarathon); the answer carries its quiz list. */
    fun getMarathonQuestions(marathonId: Int) = callApi { MarathonInvolveContinuation(marathonId) }

    /** The last result of the page call: Success or Error. */
    suspend fun getLeaderboard(marathonId: Int, page: Int, pageSize: Int) =
        callApi { LeaderboardCoroutine(this, marathonId, page, pageSize).invoke() }.last()

    fun marathonBuyLife(marathonId: Int) = callApi { buyLife(marathonId) }

    fun checkAnswer(marathonId: Int, questionId: Int, answerId: Int) =
        callApi { approveQuestion(marathonId, questionId, answerId) }
}
