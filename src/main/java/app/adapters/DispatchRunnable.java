/*
 * Defers one of three static SDK calls until something runs it as a Runnable. Each constructor
 * stores its five arguments in the same five fields, in parameter order, and sets kind to 0, 1 or
 * 2. run() switches on kind and passes the fields back, cast to the types that constructor took.
 * Because kind is final and only these three values are assigned, the default branch serves the
 * third constructor.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;

import com.adivery.sdk.AdiveryBannerCallback;
import com.adivery.sdk.BannerSize;
import com.adivery.sdk.b1_2;
import com.adivery.sdk.d1_2;
import com.adivery.sdk.d1_2$a;
import com.adivery.sdk.k_2;
import com.adivery.sdk.v1_2;
import com.adivery.sdk.x0_2;
import com.adivery.sdk.x0_2$b;

public final class DispatchRunnable implements Runnable {
    // selects which call run() dispatches to
    public final int kind;
    /**
     * The first constructor argument: a Context for kinds 0 and 1, or the v1_2 runner for kind 2.
     */
    public final Object target;
    /**
     * The fourth constructor argument: the b1_2 response for kinds 0 and 1, or the x0_2 loader for
     * kind 2.
     */
    public final Object getCurrentActivity;
    /**
     * The last constructor argument, which run() also passes last.
     */
    public final Object getIntentExtraData;
    public final Object getSparseNumericAttr;
    public final Object getSparseStringAttr;

    public DispatchRunnable(Context context, d1_2 manager, Activity activity,
                            b1_2 response, com.adivery.sdk.e0_2 listener) {
        this.kind = 0;
        this.target = context;
        // The field names do not describe what they hold. This assignment order has to stay in
        // step with the casts in case 0 of run().
        this.getSparseNumericAttr = manager;
        this.getSparseStringAttr = activity;
        this.getCurrentActivity = response;
        this.getIntentExtraData = listener;
    }

    public DispatchRunnable(Context context, d1_2 manager, BannerSize bannerSize,
                            b1_2 response, AdiveryBannerCallback adiveryBannerCallback) {
        // Kind 1 differs from kind 0 only in taking a BannerSize where kind 0 takes an Activity,
        // and it routes to d1_2$a.a instead of d1_2.a.
        this.kind = 1;
        this.target = context;
        this.getSparseNumericAttr = manager;
        this.getSparseStringAttr = bannerSize;
        this.getCurrentActivity = response;
        this.getIntentExtraData = adiveryBannerCallback;
    }

    public DispatchRunnable(v1_2 runner, com.adivery.sdk.d_2.a_2 item, k_2 config,
                            x0_2 loader, x0_2$b callback) {
        this.kind = 2;
        this.target = runner;
        this.getSparseNumericAttr = item;
        this.getSparseStringAttr = config;
        this.getCurrentActivity = loader;
        this.getIntentExtraData = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                d1_2.a(
                        (Context) this.target,
                        (d1_2) this.getSparseNumericAttr,
                        (Activity) this.getSparseStringAttr,
                        (b1_2) this.getCurrentActivity,
                        (com.adivery.sdk.e0_2) this.getIntentExtraData);
                return;
            case 1:
                d1_2$a.a(
                        (Context) this.target,
                        (d1_2) this.getSparseNumericAttr,
                        (BannerSize) this.getSparseStringAttr,
                        (b1_2) this.getCurrentActivity,
                        (AdiveryBannerCallback) this.getIntentExtraData);
                return;
            // Reached for kind 2, which only the v1_2 constructor sets.
            default:
                x0_2$b.a(
                        (v1_2) this.target,
                        (com.adivery.sdk.d_2.a_2) this.getSparseNumericAttr,
                        (k_2) this.getSparseStringAttr,
                        (x0_2) this.getCurrentActivity,
                        (x0_2$b) this.getIntentExtraData);
                return;
        }
    }
}
