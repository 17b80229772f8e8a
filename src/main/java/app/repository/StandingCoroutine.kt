package app.repository

class StandingCoroutine(
    private val repository: FavoriteCompetitionsRepository,
    private val leagueId : Int,
    private val teamId : Int?,
    private val season : Int?
) {


    /**
     * A null teamId or season is passed unchanged to getStandings.
     */
    suspend fun fetch() = repository.apiService.getStandings(leagueId,teamId,season)

}
