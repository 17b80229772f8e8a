// Stand-in for the store's in-app billing v3 helper (the market's billing service can't be had
// here): it never binds a service, so setup fails and nothing is bought, unless a test's own call
// sets its fields. Only the members the app calls.
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public Context context;
    public String signatureBase64;
    public boolean setupDone;
    public boolean disposed;
    public boolean asyncInProgress;
    public String asyncOperation = "";
    public int requestCode;
    public String purchasingItemType;
    public OnIabPurchaseFinishedListener purchaseListener;
    /** Never set by the stand-in: no billing service is bound. */
    public ServiceConnection serviceConnection;
    public Object service;

    public IabHelper(Context context, String base64PublicKey) {
        this.context = context.getApplicationContext();
        this.signatureBase64 = base64PublicKey;
    }

    /** No billing service is there to bind: the listener hears that billing is unavailable. */
    public void startSetup(OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        if (setupDone) throw new IllegalStateException("IAB helper is already set up.");
        if (listener != null) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
        }
    }

    /** Keeps the request so that the result (onActivityResult) reaches the listener; with no service, the purchase itself fails. */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");
        flagStartAsync("launchPurchaseFlow");
        this.requestCode = requestCode;
        this.purchaseListener = listener;
        this.purchasingItemType = "inapp";
        if (service == null) {
            flagEndAsync();
            if (listener != null) listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."), null);
        }
    }

    /** With no service, the purchase is not consumed: the listener gets a failed result. */
    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        checkNotDisposed();
        checkSetupDone("consume");
        flagStartAsync("consume");
        flagEndAsync();
        if (listener != null) {
            listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Error consuming sku " + purchase.sku));
        }
    }

    public void checkNotDisposed() {
        if (disposed) throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
    }

    public void checkSetupDone(String operation) {
        if (!setupDone) throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
    }

    public void flagStartAsync(String operation) {
        if (asyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + operation + ") because another async operation(" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
    }

    public void flagEndAsync() {
        asyncOperation = "";
        asyncInProgress = false;
    }

    public static String getResponseDesc(int code) {
        String[] descriptions = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/"
                + "5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned").split("/");
        String[] helperDescriptions = ("0:OK/-1001:Remote exception during initialization/-1002:Bad response received/"
                + "-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/"
                + "-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error/-1009:Subscriptions not available/"
                + "-1010:Invalid consumption attempt").split("/");
        if (code <= -1000) {
            int index = -1000 - code;
            return index < helperDescriptions.length ? helperDescriptions[index] : code + ":Unknown IAB Helper Error";
        }
        return code < 0 || code >= descriptions.length ? code + ":Unknown" : descriptions[code];
    }
}
