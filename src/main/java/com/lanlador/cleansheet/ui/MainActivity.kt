/*
 * Hosts the app's main screen: onCreate sets the layout, forces an English locale, wires the
 * bottom navigation and floating chat button to the navigation controller, counts launches for an
 * in-app review prompt and handles a payment deep link. onActivityResult takes Google sign-in
 * results, which go to GoogleSignInHelper's callback, and in-app billing results, which are
 * parsed, signature-checked and reported to the purchase listener of the billing helper kept in
 * AnalyticsTracker. onDestroy destroys native ads and tears down that same helper. Views are
 * fetched through findCachedView, which memoizes findViewById results in viewCache.
 */
package com.lanlador.cleansheet.ui

import androidx.navigation.NavOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import billing.IabHelper
import billing.IabResult
import billing.Purchase
import com.foothub.android.R
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.internal.BaselineLayout
import com.lanlador.cleansheet.util.view.MovableFloatingActionButton
import app.dialog.PaymentResponseDialog
import androidx.navigation.Navigation
import com.google.android.gms.auth.api.signin.GoogleSignIn
import java.lang.ref.WeakReference
import androidx.navigation.ui.NavigationUI
import androidx.core.content.res.ResourcesCompat
import java.util.Locale
import listeners.NavMenuClickHandler
import listeners.ReviewCompleteListener
import app.cleansheet.ui.MainActivityBase
import app.cleansheet.ui.MainNavigationListener
import app.cleansheet.ui.RateDialogListener
import org.json.JSONException
import review.ReviewHelper
import security.PurchaseVerifier
import update.InAppUpdate
import app.common.AdManager
import app.common.AnalyticsTracker
import app.common.GoogleSignInHelper
import app.common.UserPrefs

@Suppress("DEPRECATION")
class MainActivity : MainActivityBase() {

    /**
     * Both lateinit fields are read here: spManager in onCreate and adsUtil in onDestroy. Reading
     * either before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var adsUtil: AdManager
    lateinit var spManager: UserPrefs
    /**
     * Memo for findCachedView keyed by view id. Only non-null lookups are stored, so an id that is
     * not found is searched again on every call.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * viewModels() creates the SharedVM on first access, scoped to this activity, and keeps it
     * across configuration changes.
     */
    val sharedVM: SharedVM by viewModels()

    /**
     * Built once on first access. onCreate forces that access, and onStop reads appUpdateManager
     * and installStateListener from this same instance.
     */
    val lifecycleHelper by lazy {
        InAppUpdate(this, UpdateSnackbarController(this))
    }
    /**
     * Lazy, so the ReviewHelper is only built when the review prompt conditions in onCreate are
     * met.
     */
    private val reviewHelper by lazy {
        ReviewHelper(this)
    }

    /**
     * The sign-in and billing branches are separate ifs keyed on requestCode. A result whose code
     * matches neither only reaches super.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Google sign-in result
        if (requestCode == 995522) {
            // The returned Task is already complete. getResult(ApiException::class.java) rethrows
            // a failed sign-in as ApiException, which leads to the catch below.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)

            try {
                val account: GoogleSignInAccount = task.getResult(ApiException::class.java)
                // On failure the same nullable callback gets null, so the caller can tell failure
                // from success. If no callback is set, the result is dropped.
                GoogleSignInHelper.signInCallback?.invoke(account)
            } catch (e: ApiException) {
                e.printStackTrace()
                GoogleSignInHelper.signInCallback?.invoke(null)
            }
        }

        // In-app billing purchase result
        if (requestCode == 1010 && AnalyticsTracker.iabHelper != null) {
            // The helper's own requestCode must also be 1010. A helper that started a flow with
            // another code ignores this result.
            val helper = AnalyticsTracker.iabHelper!!
            if (requestCode == helper.requestCode) {
                // These guards run before any data is read. flagEndAsync runs before the result is
                // examined, so it still happens when a branch below returns early or throws.
                helper.checkNotDisposed()
                helper.checkSetupDone("handleActivityResult")
                helper.flagEndAsync()
                // The labeled run block lets each failure branch notify the listener and then
                // leave with return@handleResult, without leaving onActivityResult.
                run handleResult@{
                    if (data == null) {
                        val result = IabResult(-1002, "Null data in IAB result")
                        val listener = helper.purchaseListener
                        if (listener != null) {
                            listener.onIabPurchaseFinished(result, null)
                        }
                        return@handleResult
                    }
                    // An absent RESPONSE_CODE counts as 0, an Int is used as is, and a Long is
                    // narrowed, so 1L becomes 1. Any other type throws a RuntimeException, which
                    // nothing here catches.
                    val responseCodeExtra = data.extras!!.get("RESPONSE_CODE")
                    val responseCode = if (responseCodeExtra == null) {
                        0
                    } else if (responseCodeExtra is Int) {
                        responseCodeExtra
                    } else if (responseCodeExtra is Long) {
                        responseCodeExtra.toInt()
                    } else {
                        throw RuntimeException(
                            "Unexpected type for intent response code: " + responseCodeExtra.javaClass.name
                        )
                    }
                    val purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA")
                    val dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE")
                    // -1 is Activity.RESULT_OK. Success needs both RESULT_OK and a response code
                    // of 0.
                    if (resultCode == -1 && responseCode == 0) {
                        val itemType = helper.purchasingItemType
                        if (purchaseData != null && dataSignature != null) {
                            val purchase: Purchase
                            try {
                                // A JSONException thrown while building or verifying the purchase
                                // is reported as -1002 with no purchase.
                                purchase = Purchase(itemType, purchaseData, dataSignature)
                                val sku = purchase.sku
                                // When the signature fails, the listener still gets the parsed
                                // purchase with -1003. Every other failure branch passes null.
                                if (!PurchaseVerifier.verifyPurchase(helper.signatureBase64, purchaseData, dataSignature)) {
                                    val result = IabResult(-1003, "Signature verification failed for sku " + sku)
                                    val listener = helper.purchaseListener
                                    if (listener != null) {
                                        listener.onIabPurchaseFinished(result, purchase)
                                    }
                                    return@handleResult
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                val result = IabResult(-1002, "Failed to parse purchase data.")
                                val listener = helper.purchaseListener
                                if (listener != null) {
                                    listener.onIabPurchaseFinished(result, null)
                                }
                                return@handleResult
                            }
                            // Reached only after parsing and verification succeed, so purchase is
                            // definitely assigned here.
                            val listener = helper.purchaseListener
                            if (listener != null) {
                                val result = IabResult(0, "Success")
                                listener.onIabPurchaseFinished(result, purchase)
                            }
                        } else {
                            // RESULT_OK with a response code of 0 but a missing purchase data or
                            // signature extra ends up here.
                            val result = IabResult(-1008, "IAB returned null purchaseData or dataSignature")
                            val listener = helper.purchaseListener
                            if (listener != null) {
                                listener.onIabPurchaseFinished(result, null)
                            }
                        }
                    } else if (resultCode == -1) {
                        // RESULT_OK with a nonzero response code passes that raw response code to
                        // the listener.
                        IabHelper.getResponseDesc(responseCode)
                        if (helper.purchaseListener != null) {
                            val result = IabResult(responseCode, "Problem purchashing item.")
                            helper.purchaseListener.onIabPurchaseFinished(result, null)
                        }
                    } else if (resultCode == 0) {
                        // 0 is Activity.RESULT_CANCELED. It is always reported as -1005, whatever
                        // the response code was.
                        IabHelper.getResponseDesc(responseCode)
                        val result = IabResult(-1005, "User canceled.")
                        val listener = helper.purchaseListener
                        if (listener != null) {
                            listener.onIabPurchaseFinished(result, null)
                        }
                    } else {
                        // Any other resultCode, such as a custom code, is reported as -1006.
                        IabHelper.getResponseDesc(responseCode)
                        val result = IabResult(-1006, "Unknown purchase response.")
                        val listener = helper.purchaseListener
                        if (listener != null) {
                            listener.onIabPurchaseFinished(result, null)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Sets both the JVM default locale and the resources' configuration. updateConfiguration
        // is deprecated, which the class-level Suppress covers.
        val locale = Locale("en")
        Locale.setDefault(locale)
        val resources = resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)

        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        // Bind the bottom navigation to the nav controller
        val navView = findCachedView(R.id.nav_view) as BottomNavigationView
        NavigationUI.setupWithNavController(navView, navController)

        // Apply the custom font to the bottom navigation labels
        val view = findCachedView(R.id.nav_view) as BottomNavigationView
        // Walks the BottomNavigationView hierarchy: its first child, then each item view, then any
        // BaselineLayout holding label TextViews. Each unchecked cast assumes that level is a
        // ViewGroup and throws ClassCastException otherwise.
        val childCount = (view.getChildAt(0) as ViewGroup).childCount
        for (index in 0 until childCount) {
            val group = ((view.getChildAt(0) as ViewGroup).getChildAt(index) as ViewGroup)
            val childCount2 = group.childCount
            for (childIndex in 0 until childCount2) {
                val childAt = group.getChildAt(childIndex)
                if (childAt is BaselineLayout) {
                    val labelGroup = childAt
                    val childCount3 = labelGroup.childCount
                    for (labelIndex in 0 until childCount3) {
                        val child = labelGroup.getChildAt(labelIndex)
                        if (child is TextView) {
                            // The same font resource is resolved again for every label found.
                            val newTypeface = ResourcesCompat.getFont(this, R.font.custom)
                            (child as TextView).setTypeface(newTypeface)
                        }
                    }
                }
            }
        }
        // MainNavigationListener, built with this activity, is called on every destination change.
        navController.addOnDestinationChangedListener(MainNavigationListener(this))
        // Making the in-app update helper starts its update check (onStop unregisters its listener).
        lifecycleHelper

        (findCachedView(R.id.imageChat) as MovableFloatingActionButton).setOnClickListener(
            NavMenuClickHandler(navController)
        )

        // Count launches and ask for an in-app review after more than three
        val prefs = spManager
        // Increments on every onCreate, including recreation after a configuration change. The
        // first run stores 1, so the check below first passes on the fourth onCreate, when the
        // count reaches 4.
        prefs.editor.putInt("RATE_COUNT", prefs.sharedPreferences.getInt("RATE_COUNT", 0) + 1)
        prefs.editor.apply()

        // The prompt is skipped for good once the RATE preference is true.
        if (!spManager.sharedPreferences.getBoolean("RATE", false) &&
            spManager.sharedPreferences.getInt("RATE_COUNT", 0) > 3
        ) {
            val helper = reviewHelper
            val rateListener = RateDialogListener(this)
            // requestReviewFlow is asynchronous. Its result goes to ReviewCompleteListener
            // together with the rate-dialog listener and the helper.
            val request = helper.manager.requestReviewFlow()
            val completeListener = ReviewCompleteListener(rateListener, helper)
            request.addOnCompleteListener(completeListener)
        }

        // Payment gateway callback delivered as a deep link
        try {
            // If the intent has no data URI, all three values are null and the return below exits
            // onCreate. This block is last, so nothing else is skipped.
            val status = intent.data?.getQueryParameter("status")
            val message = intent.data?.getQueryParameter("message")
            val auth_key = intent.data?.getQueryParameter("authority")
            if (status.isNullOrEmpty() || message.isNullOrEmpty() || auth_key.isNullOrEmpty()) return

            // Order matters: refresh the no-ads state, make home the graph's start, open home
            // while popping splashFragment inclusively so Back cannot return to it, push the shop
            // on top, then show the dialog.
            sharedVM.checkNoAds()
            Navigation.findNavController(this, R.id.nav_host_fragment).graph.startDestination = R.id.homeFragment
            Navigation.findNavController(this, R.id.nav_host_fragment)
                .navigate(R.id.homeFragment, null, NavOptions.Builder().setPopUpTo(R.id.splashFragment, true).build())
            Navigation.findNavController(this, R.id.nav_host_fragment)
                .navigate(R.id.shopFragment, null, null)
            // status is non-null here after the isNullOrEmpty check. The match ignores case, so
            // "SUCCESS" gives true and "failed" gives false.
            PaymentResponseDialog(this, message, auth_key, status.equals("success", true)).show()

        } catch (e: Exception) {
            // Any exception in this block, navigation errors included, is only printed, and
            // onCreate then ends normally.
            e.printStackTrace()
        }
    }


    override fun onDestroy() {
        // Each native ad is destroyed first, then the list is cleared so it holds no references to
        // them.
        for (nativeAd in adsUtil.nativeAds) {
            nativeAd.destroy()
        }

        adsUtil.nativeAds.clear()

        // Dispose the billing helper
        val helper = AnalyticsTracker.iabHelper
        // The service is unbound only when the connection, context and service are all non-null.
        // Clearing AnalyticsTracker.iabHelper afterwards makes onActivityResult skip its billing
        // branch.
        if (helper != null) {
            helper.setupDone = false
            val connection = helper.serviceConnection
            if (connection != null) {
                val context = helper.context
                if (context != null && helper.service != null) {
                    context.unbindService(connection)
                }
            }
            helper.disposed = true
            helper.context = null
            helper.serviceConnection = null
            helper.service = null
            helper.purchaseListener = null
            AnalyticsTracker.iabHelper = null
        }
        // super.onDestroy runs last, after ads and billing are released.
        super.onDestroy()
    }


    override fun onStop() {
        // Unregisters before super.onStop, using the listener held by the instance built in
        // onCreate.
        lifecycleHelper.appUpdateManager.unregisterListener(lifecycleHelper.installStateListener)
        super.onStop()
    }

    /**
     * Looks the view up through the AppCompat delegate on a cache miss. onCreate casts the result
     * with non-null as, so an id missing from the layout throws there.
     */
    fun findCachedView(id: Int): View? {
        val cache = viewCache
        var view = cache[id]
        if (view == null) {
            view = delegate.findViewById<View>(id)
            if (view != null) {
                cache[id] = view
            }
        }
        return view
    }

    companion object {
        const val initialFlag = 0
    }
}
