/*
 * Suspends on apiService.updateMarathon for the given marathon id and returns its response.
 */
package app.repository

internal suspend fun MarathonRepository.MarathonInvolveContinuation(marathonId: Int) = apiService.updateMarathon(marathonId)
