package app.repository

import pl.m_2

/**
 * Fails if data is null or not a list, and nothing here catches it.
 */
internal suspend fun HomeRepository.HomeLatestVotesContinuation() = m_2.Z(apiService.getLatestVotes(1).data as List<*>)
