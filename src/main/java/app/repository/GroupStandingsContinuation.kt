package app.repository

class GroupStandingsContinuation(
    private val repository: WildCardRepository,
    private val groupId: String,
    private val currentSeason: Int,
    private val leagueId: Int
) {
    /**
     * Forwards group, season and league unchanged; unlike the matches block, it takes no paging.
     */
    suspend fun invoke() = repository.apiService.getGroupStandings(groupId, currentSeason, leagueId)
}
