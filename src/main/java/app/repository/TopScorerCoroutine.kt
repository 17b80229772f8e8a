package app.repository

class TopScorerCoroutine(
    private val repository: FavoriteCompetitionsRepository,
    private val leagueId: Int,
    private val season: Int?

) {


    /**
     * A null season is passed unchanged to getTopScorers.
     */
    suspend fun fetch() = repository.apiService.getTopScorers(leagueId,season)

}
