/*
 * Toasts the message of an error result, then clears offers; any other response type throws on the
 * cast.
 */
package app.shop.special

import api.ApiResult

class FailureHandler(private val fragment: SpecialOfferFragment) : (Any) -> Unit {
    override fun invoke(response: Any) {
        val error = (response as ApiResult.Error<*>)
        fragment.showToast(error.message)
        fragment.viewModel.offers.value = null
    }
}
