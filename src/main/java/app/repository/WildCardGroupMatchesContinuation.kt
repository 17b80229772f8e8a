package app.repository

/**
 * Suspend block that loads the matches of a wild card group.
 */
class WildCardGroupMatchesContinuation(
    private val repository: WildCardRepository,
    private val groupId: String,
    private val currentSeason: Int,
    private val leagueId: Int,
    private val page: Int,
    private val pageSize: Int
) {
    /**
     * Forwards the stored arguments unchanged; page and pageSize go straight to the API.
     */
    suspend fun invoke() =
        repository.apiService.getGroupMatches(groupId, leagueId, currentSeason, page, pageSize)
}
