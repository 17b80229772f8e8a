/*
 * Calls the API service to buy a life for the given id.
 */
package app.repository

internal suspend fun MarathonRepository.buyLife(id: Int) = apiService.buyLife(id)
