/*
 * Forwards a league team's name, captain and vice-captain to the API's create call.
 */
package app.repository

suspend fun FantasyRepository.createFantasyTeam(
    leagueId: Int,
    teamName: String,
    captainId: Int,
    viceCaptainId: Int
) = apiService.createTeam(
    leagueId,
    teamName,
    captainId,
    viceCaptainId
)
