package app.common

import callback.ActionCallback
import billing.IabHelper

object AnalyticsTracker {
    val instance: AnalyticsTracker? = null

    var analytics: ActionCallback? = null

    var client: IabHelper? = null

    val onSuccess: IabHelper.OnConsumeFinishedListener? = null

    val onComplete: IabHelper.OnIabPurchaseFinishedListener? = null


    /**
     * Forwards the event to the analytics callback, if one is set.
     */
    fun logEvent(cardType: String, success: Boolean, reason: String) {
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
}
