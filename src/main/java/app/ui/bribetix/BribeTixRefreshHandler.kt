package app.ui.bribetix

import api.ApiResult
import app.response.MessageResponseModel

class BribeTixRefreshHandler(private val fragment: BribeTixFragment) : Function1<ApiResult.Success<*>, Unit> {
    override fun invoke(value: ApiResult.Success<*>) {
        val response = value.value as MessageResponseModel?
        // The claim is answered: the overlay goes and the other rewards take taps again.
        fragment.onPrepare()
        response?.message?.let {
            fragment.sharedViewModel.refresh()
            fragment.showToast(it)
        }
        // The URL opens whether or not a message came back.
        fragment.openUrl(fragment.selectedItemId)
        // Null stops this success from replaying when the view is recreated.
        fragment.shopViewModel.lazyLiveData.value = null
    }
}
