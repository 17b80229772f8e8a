/*
 * Joins a custom league by id and password through the fantasy repository's API service.
 */
package app.repository

class JoinCustomLeagueCoroutine(
    private val repository: FantasyRepository,
    private val leagueId: Int,
    private val password: String,
) {

    suspend fun join()= repository.apiService.joinCustomLeague(leagueId,password)
}
