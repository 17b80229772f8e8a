/*
 * Screen that shows the coin shop and runs purchases. On setup it attaches observers, shows the
 * loading animation, asks both view models for shop items and gateways, then starts in-app billing
 * with an IabHelper kept in AnalyticsTracker. clickEnabled is shared with GatewayClickHandler:
 * showLoading turns it off and onPrepare turns it back on and hides the animation. Each request
 * therefore ends in onPrepare, called from the observer handlers or from onSelectionChanged.
 */
package shop.adapter

import androidx.fragment.app.viewModels
import app.cleansheet.ui.BaseTabFragment
import billing.BillingSetupListener
import callback.ActionCallback
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.lanlador.cleansheet.ui.shop.tabs.buy_coin.BuyCoinViewModel
import com.lanlador.cleansheet.ui.shop.tabs.gateway.SelectGatewayViewModel
import app.common.AnalyticsTracker
import app.util2.setVisible as visible
import androidx.lifecycle.viewModelScope
import billing.IabHelper
import kotlinx.coroutines.launch

class BuyCoinFragment : BaseTabFragment, ActionCallback {
    constructor() : super(R.layout.fragment_buy_coin)

    val buyCoinViewModel by viewModels<BuyCoinViewModel>()
    val selectGatewayViewModel by viewModels<SelectGatewayViewModel>()
    /**
     * -1 means no gateway chosen yet; GatewayIdUpdater sets it when exactly one gateway is
     * returned.
     */
    var selectedGatewayId: Int = -1
    /**
     * Written by GatewayClickHandler when a purchase starts and read back in onSelectionChanged.
     */
    var selectedPackageId: Int = -1
    /**
     * False while loading, so GatewayClickHandler ignores taps.
     */
    var clickEnabled = true

    override fun setupUi() {
        observeViewModels()
        loadData()
        // Set up in-app billing with the key and install message of the store this build targets.
        val context = requireContext()
        AnalyticsTracker.analytics = this
        var installMessage = ""
        var base64Key = ""
        if ("myket" == "cafe") {
            base64Key = context.getString(R.string.cafeBase64Key)
            installMessage = context.getString(R.string.installBazzar)
        } else if ("myket" == "myket") {
            base64Key = context.getString(R.string.myketBase64Key)
            installMessage = context.getString(R.string.installMyket)
        }
        val iabHelper = IabHelper(context, base64Key)
        // Kept globally so GatewayClickHandler can launch the purchase flow later.
        AnalyticsTracker.iabHelper = iabHelper
        try {
            iabHelper.startSetup(BillingSetupListener(context, installMessage))
        } catch (e: Exception) {
            e.printStackTrace()
            "**** PurchaseActivity Error: " + e.message
            AnalyticsTracker.flush()
        }
    }

    override fun onRetry() {}

    fun showLoading() {
        clickEnabled = false
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).visible(true)
    }

    fun observeViewModels() {
        // Each LiveData gets its own BuyCoinObserver, told apart by the index 0 to 3.
        buyCoinViewModel.purchaseResult.observe(viewLifecycleOwner, BuyCoinObserver(this, 0))
        buyCoinViewModel.shopItems.observe(viewLifecycleOwner, BuyCoinObserver(this, 1))
        selectGatewayViewModel.gateways.observe(viewLifecycleOwner, BuyCoinObserver(this, 2))
        selectGatewayViewModel.paymentResult.observe(viewLifecycleOwner, BuyCoinObserver(this, 3))
    }

    /**
     * Billing result callback: on success the market data is sent with the remembered package,
     * e.g. package 5 gives buyPersianMarket(5, "myket", data).
     */
    override fun onSelectionChanged(sku: String, success: Boolean, isPersianMarket: String?) {
        if (success && isPersianMarket != null) {
            buyCoinViewModel.viewModelScope.launch { buyCoinViewModel.buyPersianMarket(selectedPackageId, "myket", isPersianMarket) }
        } else {
            // Failure or no market data: the screen becomes usable again.
            onPrepare()
        }
    }

    override fun onPrepare() {
        clickEnabled = true
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).visible(false)
    }

    fun loadData() {
        // Blocks taps until ShopTabsRenderer ends loading with onPrepare.
        showLoading()
        buyCoinViewModel.loadShopItems()
        selectGatewayViewModel.getGateways()
    }
}
