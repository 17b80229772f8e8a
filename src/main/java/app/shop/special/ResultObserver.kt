package app.shop.special

import androidx.lifecycle.Observer
import api.ApiResult
import api.handleResult
import api.handleResultWithError

/**
 * SpecialOfferFragment's two streams: kind 0 the shop sections, any other kind the result of
 * paying for an offer with in-app currency. A null value (a consumed result) is skipped.
 */
class ResultObserver(private val fragment: SpecialOfferFragment, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        val result = value as? ApiResult<Any?> ?: return
        if (kind == 0) {
            fragment.handleResult(result, SectionsHandler(fragment))
        } else {
            fragment.handleResultWithError(result, ClaimResultHandler(fragment), FailureHandler(fragment))
        }
    }
}
