/*
 * Exposes the shop repository and a lazily created LiveData that the history fragment posts to and
 * observes.
 */
package com.lanlador.cleansheet.ui.shop.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.ShopRepository

class PaymentHistoryViewModel(val repository: ShopRepository) : ViewModel() {

    val liveData = lazy { MutableLiveData<Any>() }

}
