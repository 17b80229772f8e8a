package app.repository

import api.ApiResult
import api.callApi
import app.response.MessageResponseModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Flow body for FantasyLineupViewModel.getLineUp. No body for it survives: this is the plainest
 * call of the one FantasyApi call that takes a team id and answers a MessageResponseModel.
 */
class FantasyLineUpContinuation(
    private val repository: FantasyRepository,
    private val teamId: Int
) : suspend (FlowCollector<ApiResult<MessageResponseModel>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResult<MessageResponseModel>>) =
        collector.emitAll(callApi { repository.apiService.isSquadReady(teamId) })
}
