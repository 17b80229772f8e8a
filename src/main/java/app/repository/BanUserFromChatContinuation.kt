package app.repository

/**
 * A null reason is sent as an empty one.
 */
suspend fun banUserFromChat(repository: AdminRepository, reportedId: Int, reason: String?) =
    repository.apiService.banUser(reportedId, reason ?: "")
