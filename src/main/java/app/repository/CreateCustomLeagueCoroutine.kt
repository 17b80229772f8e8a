/*
 * Forwards the custom league settings to FantasyApi unchanged and returns its response; exceptions
 * reach the caller unmapped.
 */
package app.repository

import api.ApiResponseModel
import app.api.FantasyApi

suspend fun createCustomLeague(
    apiService: FantasyApi,
    leagueSize: Int,
    maxAway: String,
    maxHome: Int,
    matchId: String,
): ApiResponseModel<Any> {
    return apiService.createCustomLeague(leagueSize, maxAway, maxHome, matchId)
}
