/*
 * Fetches one league and round's group list from the repository's API service as a suspending
 * zero-argument function.
 */
package app.repository

import app.groupstage.GroupListResponseModel

// Zero-arg lambda for WildCard group list
class WildCardGroupListLambda(
    private val repository: WildCardRepository,
    private val leagueId:   Int,
    private val roundId:    Int
) : suspend () -> GroupListResponseModel {
    override suspend fun invoke() =
        repository.apiService.getGroupList(leagueId, roundId)
}
