// Stand-in for the Adivery ad SDK (com.adivery:sdk), which is not served here: only the members
// the app calls. No network: the view inflates the native-ad layout it is given and every
// loadAd() ends in onError ("no fill"), posted to the main thread like a network answer, so a
// listener set right after loadAd() still hears it.
package com.adivery.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class AdiveryNativeAdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String placementId;
    private AdiveryAdListener listener;

    public AdiveryNativeAdView(Context context) {
        super(context);
    }

    /** Inflates {@code layoutId} as this view's only child: the views an ad would be bound to. */
    public void setNativeAdLayout(int layoutId) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setListener(AdiveryAdListener listener) {
        this.listener = listener;
    }

    /** Asks for an ad; the stand-in answers "no fill" through the listener's onError. */
    public void loadAd() {
        final String error = "No ad available for placement " + placementId + " (stand-in SDK, no network)";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AdiveryAdListener current = listener;
                if (current != null) current.onError(error);
            }
        });
    }
}
