package app.common

import callback.ActionCallback
import l4.c_2

object AnalyticsTracker {
    val instance: AnalyticsTracker? = null

    var analytics: ActionCallback? = null

    var client: c_2? = null

    val onSuccess: c_2.b_2? = b5.l_2.f

    val onFailure: c_2.f_2? = t2.t_2.h

    val onComplete: c_2.d_2? = t2.x_2.h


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
