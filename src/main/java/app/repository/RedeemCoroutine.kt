/*
 * Fetches the redeem list through the redeem repository's API service without parameters.
 */
package app.repository

class RedeemCoroutine(
    private val repository: RedeemRepository

) {
    suspend fun fetch()= repository.apiService.getRedeems()

}
