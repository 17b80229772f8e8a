/*
 * Suspends on apiService.getCustomLeagues with the same three arguments and returns its result.
 */
package app.repository

internal suspend fun FantasyRepository.FantasyLeaderboardListContinuation(fantasyId: Int, round: Int, startIndex: Int) = apiService.getCustomLeagues(fantasyId, round, startIndex)
