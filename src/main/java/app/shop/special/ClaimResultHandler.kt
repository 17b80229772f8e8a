/*
 * Handles a success response by refreshing the shared view model, toasting the returned message
 * and then clearing the offers value.
 */
package app.shop.special

import api.ApiResult
import app.response.MessageResponseModel

class ClaimResultHandler(private val fragment: SpecialOfferFragment) : (Any) -> Unit {
    override fun invoke(response: Any) {
        val model = (response as ApiResult.Success<MessageResponseModel?>)
        fragment.sharedViewModel.refresh()
        fragment.showToast(model.value?.message)
        fragment.viewModel.offers.value = null
    }
}
