/*
 * A ViewModel that keeps a ShopRepository and two LiveData holders, each built lazily on first
 * read: one untyped, one of ApiResult<MessageResponseModel>.
 */
package com.lanlador.cleansheet.ui.shop.tabs.special

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResult
import app.repository.ShopRepository
import app.response.MessageResponseModel

class SpecialOfferViewModel(val repository: ShopRepository):ViewModel() {
    val stateLiveData by lazy { MutableLiveData<Any>() }
    val offers by lazy { MutableLiveData<ApiResult<MessageResponseModel>>() }
}
