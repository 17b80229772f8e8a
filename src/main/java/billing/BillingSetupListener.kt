package billing

import android.content.Context
import app.util2.showToast

/**
 * Hears the end of the store billing setup: when billing can't be set up (the store app is
 * missing or too old), the user is told to install the store.
 */
class BillingSetupListener(
    private val context: Context,
    private val installMessage: String
) : IabHelper.OnIabSetupFinishedListener {
    override fun onIabSetupFinished(result: IabResult) {
        if (!result.isSuccess) {
            context.showToast(installMessage)
        }
    }
}
