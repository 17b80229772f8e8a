// Stand-in for the Adivery ad SDK (com.adivery:sdk), which is not served here: only the members
// the app calls. Callbacks of one ad request; each does nothing unless overridden.
package com.adivery.sdk;

public abstract class AdiveryAdListener {
    /** The ad was filled and is shown. The stand-in never calls it. */
    public void onAdLoaded() {
    }

    /** The request failed; {@code error} says why (the stand-in always reports no fill). */
    public void onError(String error) {
    }
}
