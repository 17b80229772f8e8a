package app.repository

/**
 * Suspend block that sends a fantasy team's player transfers.
 */
class TransferPlayersContinuation(
    private val repository: FantasyRepository,
    private val teamId: Int,
    private val playersOut: IntArray,
    private val playersIn: IntArray
) {
    /**
     * Both arrays are passed as given, the incoming players as in[]; nothing here pairs or checks them.
     */
    suspend fun invoke() = repository.apiService.transferPlayers(teamId, playersIn, playersOut)
}
