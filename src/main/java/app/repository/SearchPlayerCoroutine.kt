package app.repository

class SearchPlayerCoroutine(
    private val repository: FantasyRepository,
    private val leagueId: Int,
    private val name: String?,
    private val teamId: Int,
    private val nationality: String?,
    private val page: Int,
    private val pageSize: Int,
) {


    /**
     * A null name or nationality is passed on unchanged, and paging values are not checked.
     */
    suspend fun search() = repository.apiService.searchPlayers(
        leagueId, name, teamId, nationality, page, pageSize
    )

}
