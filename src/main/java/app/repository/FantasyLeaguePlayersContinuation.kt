package app.repository

/**
 * Position may be null; the result is unwrapped, so failures propagate.
 */
internal suspend fun FantasyRepository.getFantasyLeaguePlayers(
    leagueId: Int,
    position: String?,
    teamId: Int,
    pageSize: Int,
    pageNumber: Int,
) = apiService.getPlayers(
        leagueId, position, teamId, pageSize, pageNumber
    )
