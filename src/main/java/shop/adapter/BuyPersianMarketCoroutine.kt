package shop.adapter

import com.lanlador.cleansheet.ui.shop.tabs.buy_coin.BuyCoinViewModel

/**
 * The reply goes into purchaseResult; the shop items are in shopItems.
 */
suspend fun BuyCoinViewModel.buyPersianMarket(packageId: Int, method: String, data: String) {
    purchaseResult.postValue(repository.buyPersianMarket(packageId, method, data))
}
