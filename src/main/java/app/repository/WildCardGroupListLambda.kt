package app.repository

// Zero-arg lambda for WildCard group list
class WildCardGroupListLambda(
    private val repository: WildCardRepository,
    private val leagueId:   Int,
    private val roundId:    Int
) : suspend () -> Response<List<GroupModel>> {
    /**
     * Each invoke issues a fresh request and returns the raw Response unwrapped.
     */
    override suspend fun invoke() =
        repository.apiService.getGroupList(leagueId, roundId)
}
