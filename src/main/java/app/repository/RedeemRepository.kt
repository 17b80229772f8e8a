/*
 * Routes redeem calls through top-level functions and RedeemCoroutine, all of which use
 * apiService.
 */
package app.repository

import api.callApi
import app.api.RedeemApi
import app.common.UserPrefs
import kotlinx.coroutines.flow.last

class RedeemRepository(
    val apiService: RedeemApi,
    utils: ErrorMapper,
    preferences: UserPrefs
) {

    suspend fun redeem() = RedeemCoroutine(this).fetch()

    /**
     * The fully qualified name calls the top-level function, not this member.
     */
    suspend fun getRedeemReward() = app.repository.getRedeemReward(this)

    suspend fun useRedeem(code: String) = app.repository.useRedeem(this, code)

    /** The last result of each call: Success or Error. */
    suspend fun getInvitation() = callApi { redeem() }.last()

    /**
     * Suspends until callApi's flow around useRedeem emits its last result.
     */
    suspend fun redeem(code: String) = callApi { useRedeem(code) }.last()
}
