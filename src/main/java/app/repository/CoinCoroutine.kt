/*
 * Fetches the coin balance through the global repository's InfoApi service.
 */
package app.repository

class CoinCoroutine(
    private val repository: GlobalRepository
) {
    suspend fun invoke() = repository.apiService.getCoinBalance()
}
