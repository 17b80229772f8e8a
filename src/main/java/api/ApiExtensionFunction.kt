/*
 * Drives a BaseTabFragment's loading indicator from an ApiResult: Loading shows it, Error and
 * Success hide it first. handleResult toasts the error; handleResultWithError hands it to the
 * caller.
 */
package api

import app.cleansheet.ui.BaseTabFragment

fun <T> BaseTabFragment.handleResult(it : ApiResult<T>, listener:(ApiResult.Success<T>)->Unit) {
    when(it){
        is ApiResult.Loading -> {
            adLoadShow()
        }
        is ApiResult.Error -> {
            adLoadHide()
            // The !! holds because Error turns a null message into an empty string.
            showToast(it.message!!)
        }
        is ApiResult.Success ->{
            adLoadHide()
            listener(it)
        }
    }
}

fun <T> BaseTabFragment.handleResultWithError(it : ApiResult<T>, listener:(ApiResult.Success<T>)->Unit,errorListener: (ApiResult.Error<T>) -> Unit) {
    when(it){
        is ApiResult.Loading -> {
            adLoadShow()
        }
        is ApiResult.Error -> {
            adLoadHide()
            errorListener(it)
        }
        is ApiResult.Success ->{
            adLoadHide()
            listener(it)
        }
    }
}
