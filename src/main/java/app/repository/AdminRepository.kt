/*
 * Bans a user from chat by wrapping banUserFromChat in callApi with this repository.
 */
package app.repository

import api.callApi
import app.api.AdminApi
import app.common.UserPrefs

class AdminRepository(
    val apiService: AdminApi,
    utils: ErrorMapper,
    preferences: UserPrefs
) {

    fun banUser(userId: Int, reason: String?) = callApi { banUserFromChat(this, userId, reason) }
}
