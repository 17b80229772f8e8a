package app.repository

class BribeTixCall(private val repository: ShopRepository) {
    /**
     * No Loading or Error wrapping here; exceptions reach the caller directly.
     */
    suspend operator fun invoke(): BribeTixResponse {
        return repository.apiService.getFreeCoins()
    }
}
