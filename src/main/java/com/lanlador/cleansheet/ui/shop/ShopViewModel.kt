package com.lanlador.cleansheet.ui.shop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResponseModel
import api.ApiResult
import app.bribetix.BribeTixDataModel
import app.repository.RedeemRepository
import app.repository.ShopRepository
import app.response.MessageResponseModel

/**
 * Holds the result streams for the free-coin list and for message responses.
 */
class ShopViewModel(
    private val repository: ShopRepository,
    redeemRepository: RedeemRepository
) : ViewModel() {

    val liveData = MutableLiveData<ApiResult<ApiResponseModel<List<BribeTixDataModel>>>>()

    /**
     * The LiveData is created on first access and reused after that.
     */
    val lazyLiveData by lazy { MutableLiveData<ApiResult<MessageResponseModel>>() }

    /** Loads the free-coin list into liveData. */
    suspend fun requestCoins() = repository.getBribeTix().collect { liveData.postValue(it) }

    /** Claims the free-coin reward of the item; the result goes to lazyLiveData. */
    suspend fun buyCoin(bribeTixId: Int) = repository.claimBribeTix(bribeTixId).collect { lazyLiveData.postValue(it) }
}
