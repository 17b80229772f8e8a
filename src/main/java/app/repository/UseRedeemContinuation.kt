/*
 * Submits the code to the API service's redeem call unchanged.
 */
package app.repository

suspend fun useRedeem(repository: RedeemRepository, code: String) =
    repository.apiService.redeem(code)
