/*
 * Suspends on apiService.getHighlightsByFixture with highlightId and returns its result unchanged.
 */
package app.repository

internal suspend fun StreamRepository.StreamHighlightContinuation(highlightId: Int) = apiService.getHighlightsByFixture(highlightId)
