/*
 * Suspends on apiService.getLiveStreamsByFixture with streamId and returns its result unchanged.
 */
package app.repository

internal suspend fun StreamRepository.StreamLiveFetchContinuation(streamId: Int) = apiService.getLiveStreamsByFixture(streamId)
