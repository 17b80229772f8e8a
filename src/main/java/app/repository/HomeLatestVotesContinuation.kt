/*
 * Returns the first element of getLatestVotes(1).data, or null when that list is empty.
 */
package app.repository

internal suspend fun HomeRepository.HomeLatestVotesContinuation() = (apiService.getLatestVotes(1).data as List<*>).firstOrNull()
