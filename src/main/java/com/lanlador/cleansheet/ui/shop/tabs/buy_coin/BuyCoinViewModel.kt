package com.lanlador.cleansheet.ui.shop.tabs.buy_coin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import payment.PersianMarketPaymentResponseModel
import app.repository.ShopRepository

class BuyCoinViewModel
constructor(
    val repository: ShopRepository
) : ViewModel() {
    // Created on first access; each ApiResult emitted by the repository's getShopItems flow is
    // written here in order.
    val purchaseResult by lazy {
        MutableLiveData<ApiResult<PersianMarketPaymentResponseModel>>()
    }


    //region آیتم های فروشگاه
    fun getShopItems() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getShopItems().collect {
                purchaseResult.value = it
            }
        }
    }
    //endregion
    val shopItems by lazy {
        MutableLiveData<PersianMarketPaymentResponseModel>()
    }

}
