package com.lanlador.cleansheet.ui.shop.tabs.gateway

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResponseModel
import api.ApiResult
import kotlinx.coroutines.launch
import payment2.PaymentGatewayDataModel
import app.payment.model2.PaymentLinkDataModel
import app.repository.ShopRepository

class SelectGatewayViewModel  constructor(
    val repository: ShopRepository
) : ViewModel() {
    //region وضعیت
    //region درگاه های پرداخت
    val gatewaysState by lazy {
        // Written by getGateways; each emitted state replaces the previous one.
        MutableLiveData<ApiResult<List<PaymentGatewayDataModel>>>()
    }
    //endregion

    //region نتیجه ثبت سفارش
    val paymentResultState by lazy {
        MutableLiveData<ApiResult<ApiResponseModel<PaymentLinkDataModel>>>()
    }
    //endregion
    //endregion

    /** The same states under the names the buy-coin screen and the gateway helpers use. */
    val gateways get() = gatewaysState
    val paymentResult get() = paymentResultState

    fun getGateways() {
        // viewModelScope runs on the main dispatcher, so setting value directly is allowed;
        // collection stops when the ViewModel is cleared.
        viewModelScope.launch {
            repository.getPaymentGateways().collect {
                gatewaysState.value = it
            }
        }
    }

    /**
     * The dialog passes packageItems of the chosen shop item as shopItemId.
     */
    fun getPaymentLink(gatewayId: Int, shopItemId: Int) {
        viewModelScope.launch {
            repository.getPaymentLink(gatewayId, shopItemId).collect {
                paymentResultState.value = it
            }
        }
    }

}
