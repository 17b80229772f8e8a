package app.repository

import app.api.AdminApi
import app.common.UserPrefs
import app.utils.Utils

/**
 * apiService is public so helpers like banUserFromChat can reach it.
 */
class AdminRepository(
    val apiService: AdminApi,
    utils: Utils,
    preferences: UserPrefs
)
