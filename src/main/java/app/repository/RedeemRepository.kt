package app.repository

import app.api.RedeemApi
import app.common.UserPrefs
import app.utils.Utils

/**
 * apiService is public so useRedeem and getRedeemReward can reach it.
 */
class RedeemRepository(
    val apiService: RedeemApi,
    utils: Utils,
    preferences: UserPrefs
)
