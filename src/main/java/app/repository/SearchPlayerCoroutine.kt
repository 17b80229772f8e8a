/*
 * Searches fantasy players in one league, passing position, sort order, term and paging to
 * searchPlayers in constructor order, with no local filtering.
 */
package app.repository

class SearchPlayerCoroutine(
    private val repository: FantasyRepository,
    private val leagueId: Int,
    private val position: String,
    private val sortBy: Int,
    private val term: String,
    private val page: Int,
    private val pageSize: Int,
) {


    /**
     * Paging values are not checked.
     */
    suspend fun search() = repository.apiService.searchPlayers(
        leagueId, position, sortBy, term, page, pageSize
    )

}
