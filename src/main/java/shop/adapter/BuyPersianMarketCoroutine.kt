package shop.adapter

import com.lanlador.cleansheet.ui.shop.tabs.buy_coin.BuyCoinViewModel

/**
 * The reply goes into shopItems, not purchaseResult, so the shop item observer receives it.
 */
suspend fun BuyCoinViewModel.buyPersianMarket(packageId: Int, method: String, data: String) {
    shopItems.j(repository.buyPersianMarket(packageId, method, data))
}
