/*
 * Fetches fantasy colors for a league and season from the API service.
 */
package app.repository

internal suspend fun FantasyRepository.getFantasyColor(
    leagueId: Int,
    seasonId: Int,
) = apiService.getColors(leagueId, seasonId)
