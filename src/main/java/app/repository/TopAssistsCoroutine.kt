package app.repository

class TopAssistsCoroutine(
    private val repository: FavoriteCompetitionsRepository,
    private val leagueId: Int,
    private val season: Int?
) {

    /**
     * A null season is passed unchanged to getTopAssists.
     */
    suspend fun fetch() = repository.apiService.getTopAssists(leagueId,season)
}
