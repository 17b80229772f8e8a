/*
 * Sends the Google ID token to the Google login API and returns its reply.
 */
package app.repository

internal class GoogleTokenCoroutine(
    private val repository: LoginRepository,
    private val idToken: String) {

    suspend operator fun invoke() =  repository.googleApiService.loginWithGoogle(idToken)

}
