/*
 * Loads the shop's item groups from ShopRepository into LiveData for the buy-coin screen.
 * getShopItems, or loadShopItems (which only calls it), starts a coroutine that collects the
 * repository's flow and posts each ApiResult to shopItems. purchaseResult is a separate holder for
 * a store purchase reply.
 */
package com.lanlador.cleansheet.ui.shop.tabs.buy_coin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import payment.PersianMarketPaymentResponseModel
import app.repository.ShopRepository
import app.shop.ShopTypeListDataModel

class BuyCoinViewModel
constructor(
    val repository: ShopRepository
) : ViewModel() {
    // Created on first access; holds the reply of the last store purchase check
    // (buyPersianMarket).
    val purchaseResult by lazy {
        MutableLiveData<PersianMarketPaymentResponseModel>()
    }


    //region آیتم های فروشگاه
    fun getShopItems() {
        // Runs on the IO dispatcher and is cancelled with viewModelScope when the ViewModel is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getShopItems().collect {
                // postValue is used because this runs off the main thread; if several results are
                // posted before the main thread runs, observers may see only the last one.
                shopItems.postValue(it)
            }
        }
    }
    //endregion
    val shopItems by lazy {
        MutableLiveData<ApiResult<List<ShopTypeListDataModel>>>()
    }

    fun loadShopItems() = getShopItems()

}
