/*
 * Handles a failed claim: still opens the stored url, clears lazyLiveData and re-enables taps via
 * onPrepare.
 */
package app.ui.bribetix

import api.ApiResult

class BribeTixResetHandler(private val fragment: BribeTixFragment) : Function1<ApiResult.Error<*>, Unit> {
    override fun invoke(value: ApiResult.Error<*>) {
        fragment.openUrl(fragment.selectedItemId)
        fragment.shopViewModel.lazyLiveData.value = null
        fragment.onPrepare()
    }
}
