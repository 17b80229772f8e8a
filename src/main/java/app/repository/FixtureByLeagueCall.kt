/*
 * Requests one page of fixtures for a league and season and returns only the data part of the
 * response; beforeAfter, page and perPage are passed on unchanged.
 */
package app.repository

class FixtureByLeagueCall(
    private val repository: FixtureRepository,
    private val season: Int,
    private val leagueId: Int,
    private val beforeAfter: Int,
    private val page: Int,
    private val perPage: Int,
) {
    suspend operator fun invoke() =
        repository.apiService.getFixturesByLeague(season, leagueId, beforeAfter, page, perPage).data
}
