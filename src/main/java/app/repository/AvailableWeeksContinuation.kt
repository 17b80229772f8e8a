/*
 * Exposes the API's available-weeks call for a league on FantasyRepository.
 */
package app.repository

suspend fun FantasyRepository.getAvailableWeeks(leagueId: Int) =
    apiService.getAvailableWeeks(leagueId)
