/*
 * Fetches the free-coins list from the API service and returns the response wrapper unchanged.
 */
package app.repository

import api.ApiResponseModel
import app.bribetix.BribeTixDataModel

class BribeTixCall(private val repository: ShopRepository) {
    suspend operator fun invoke(): ApiResponseModel<List<BribeTixDataModel>> {
        return repository.apiService.getFreeCoins()
    }
}
