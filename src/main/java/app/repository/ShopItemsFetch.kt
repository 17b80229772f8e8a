/*
 * Loads up to 20 package types and gives each one its matching perks and its packages. Only types
 * that report items are emitted as a Success. A failure loading the package types is mapped to an
 * Error.
 */
package app.repository

import api.ApiResult
import app.shop.ShopTypeListDataModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<List<ShopTypeListDataModel>>>.getShopItems(repository: ShopRepository) {
    emit(ApiResult.Loading())
    try {
        val packageTypes =
            repository.apiService.getPackageTypes("fa", 1, 20).data.orEmpty()

        // Fetch perks once
        val perksResponse = repository.fetchShopItems().value

        packageTypes.forEach { pkgType ->
            pkgType.perks = perksResponse?.data?.filter { perk ->
                perk.packageType?.packageId == pkgType.packageId
            }
            // A failure for one type is only printed, leaving its items unset while the remaining
            // types still load.
            try {
                val packages = repository.apiService.getPackagesByType(
                    "fa",
                    pkgType.packageId,
                    1,
                    20
                )
                pkgType.items = packages.data
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val filtered = packageTypes.filter { it.hasItems() }
        emit(ApiResult.Success(filtered))
    } catch (ex: Exception) {
        val err = repository.errorHandler.map(ex)
        emit(ApiResult.Error(err.message))
    }
}
