package app.repository

class BuyFantasyPlayerCall(
    private val repository: FantasyRepository,
    private val fantasyId: Int,
    private val addPlayer: IntArray
) {
    /**
     * addPlayer is forwarded to the service as is.
     */
    suspend operator fun invoke() =
        repository.apiService.addPlayers(fantasyId, addPlayer)
}
