/*
 * Emits Loading, then fetches package types and their packages, emitting the types that have
 * items, or an Error mapped by errorHandler if the type request fails.
 */
package app.repository

import api.ApiResult
import kotlinx.coroutines.flow.flow

fun ShopRepository.getSpecialOfferShopItems() = flow {
    emit(ApiResult.Loading())
    try {
        val resp =
            apiService.getFantasyStorePackageTypes("fa", 1, 20)
        val items = resp.data.orEmpty()
        for (item in items) {
            // A failed package request only leaves this type without items.
            try {
                // Each type triggers its own request in sequence, and both calls ask only for page
                // 1 with 20 entries.
                item.items = apiService.getPackagesByType(
                    "fa", item.packageId, 1, 20
                ).data
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Only types for which hasItems() is true are emitted.
        emit(ApiResult.Success(items.filter { it.hasItems() }))
    } catch (throwable: Exception) {
        val exception = errorHandler.map(throwable)
        emit(ApiResult.Error(exception.message))
    }
}
