package app.repository

/**
 * reason may be null and is forwarded to the api unchanged.
 */
suspend fun banUserFromChat(repository: AdminRepository, reportedId: Int, reason: String?) =
    repository.apiService.banUser(reportedId, reason)
