package app.repository

/**
 * The result is unwrapped, so failures propagate.
 */
internal suspend fun FantasyRepository.getFantasyLeaguePlayers(
    leagueId: Int,
    position: String,
    sortBy: Int,
    page: Int,
    perPage: Int,
) = apiService.getPlayers(
        leagueId, position, sortBy, page, perPage
    )
