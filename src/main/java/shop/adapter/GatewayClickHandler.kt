/*
 * Handles taps on shop items, ignoring them while clickEnabled is false or when the item is not a
 * ShopItemDataModel. The store branch starts a billing purchase with request code 1010 for items
 * that have an sku. The other branches either ask for a payment link through the chosen gateway or
 * open the gateway dialog with the item.
 */
package shop.adapter

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.foothub.android.R
import app.common.AnalyticsTracker
import app.shop.ShopItemDataModel

class GatewayClickHandler(private val fragment: BuyCoinFragment) : (View, Any) -> Unit {
    override fun invoke(view: View, item: Any) {
        if (fragment.clickEnabled && item is ShopItemDataModel) {
            if ("myket" == "cafe" || "myket" == "myket") {
                // An item with no sku does nothing, and no loading is shown.
                item.sku?.let { sku ->
                    fragment.showLoading()
                    // Read again in onSelectionChanged when the purchase result arrives.
                    fragment.selectedPackageId = item.packageId
                    val activity = fragment.requireActivity()
                    try {
                        // A null iabHelper throws here as well and is caught below.
                        AnalyticsTracker.iabHelper!!.launchPurchaseFlow(activity, sku, 1010, AnalyticsTracker.onComplete)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Billing could not start (no store to buy from): the screen is usable again.
                        fragment.onPrepare()
                    }
                }
            } else if (fragment.selectedGatewayId >= 0) {
                fragment.showLoading()
                // The link arrives in paymentResult and is opened by PurchaseResultHandler.
                fragment.selectGatewayViewModel.getPaymentLink(fragment.selectedGatewayId, item.packageId)
            } else {
                fragment.findNavController().navigate(R.id.selectGatewayDialog, Bundle().apply {
                    putSerializable("MODEL", item)
                })
            }
        }
    }
}
