/*
 * Suspends on apiService.getLeaderboard, passing all five arguments unchanged, and returns its
 * result.
 */
package app.repository

internal suspend fun FantasyRepository.FantasyLeaderboardContinuation(fantasyId: Int, round: Int, startIndex: Int, pageSize: Int, sortOrder: Int) = apiService.getLeaderboard(fantasyId, round, startIndex, pageSize, sortOrder)
