package app.cleansheet.ui

import androidx.lifecycle.MutableLiveData
import com.lanlador.cleansheet.ui.SharedVM

/** Loads the cup booster from the shop repository and publishes it to the shared view model. */
suspend fun getCupBoosterCoroutine(sharedVM: SharedVM) {
    (sharedVM.extraFlag as MutableLiveData<Any>).value = sharedVM.shopRepository.getCupBooster()
}
