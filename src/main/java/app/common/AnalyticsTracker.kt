package app.common

import callback.ActionCallback
import billing.IabHelper
import billing.IabResult
import billing.Purchase

object AnalyticsTracker {
    val instance: AnalyticsTracker? = null

    var analytics: ActionCallback? = null

    var iabHelper: IabHelper? = null

    val onSuccess: IabHelper.OnConsumeFinishedListener? = IabHelper.OnConsumeFinishedListener { purchase, result -> logEvent(purchase.sku, result.isSuccess, purchase.token) }

    val onComplete: IabHelper.OnIabPurchaseFinishedListener? = IabHelper.OnIabPurchaseFinishedListener { result, purchase -> onPurchaseFinished(result, purchase) }


    /**
     * Forwards the event to the analytics callback, if one is set.
     */
    fun logEvent(cardType: String, success: Boolean, reason: String?) {
        // Events are dropped while analytics is null, not queued for later.
        analytics?.onSelectionChanged(cardType, success, reason)
    }

    /**
     * Calls the analytics callback's retry hook, if one is set.
     */
    fun flush() {
        // Does nothing while analytics is null.
        analytics?.onRetry()
    }

    /**
     * A bought item is consumed at once (onSuccess then reports it); a failed purchase is reported
     * with an empty sku and no purchase data.
     */
    private fun onPurchaseFinished(result: IabResult, purchase: Purchase?) {
        val helper = iabHelper
        if (helper != null && result.isSuccess && purchase != null) {
            try {
                helper.consumeAsync(purchase, onSuccess)
            } catch (e: Exception) {
                e.printStackTrace()
                logEvent(purchase.sku, false, purchase.token)
            }
        } else {
            logEvent("", false, null)
        }
    }
}
