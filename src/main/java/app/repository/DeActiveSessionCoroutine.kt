/*
 * Revokes the given token through the login repository's API service.
 */
package app.repository

internal class DeActiveSessionCoroutine(
    private val repository: LoginRepository,
    private val token:String
) {
    suspend operator fun invoke() = repository.apiService.revokeToken(token)
}
