package app.repository

class FixtureByLeagueCall(
    private val repository: FixtureRepository,
    private val leagueId: Int,
    private val game: Int,
    private val round: Int,
    private val team_id: Int,
    private val count: Int,
) {
    /**
     * Only the response data is returned; failures propagate to the caller.
     */
    suspend operator fun invoke() =
        repository.apiService.getFixturesByLeague(leagueId, game, round, team_id, count).data
}
