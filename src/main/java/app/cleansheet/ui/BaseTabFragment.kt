/*
 * Shared base for tabbed screens: it styles tab headers as active or inactive, routes header
 * clicks to profile, leaderboard, shop or back, and offers helpers for images, toasts, tutorials,
 * the clipboard, links and analytics. In onViewCreated it calls setupUi first, then observes the
 * activity-scoped SharedVM and turns each state update into one of the open hooks, so subclasses
 * override only what they need. The observers are bound to the view lifecycle, so hooks run only
 * while the view exists. configManager is filled only from a successful app-info update, just
 * before onPrepare runs.
 */
package app.cleansheet.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import app.appinfo.AppInfoResponse
import app.common.AdManager
import app.common.UserPrefs
import app.util2.loadImage as loadUrl
import app.util2.tintCompoundDrawables as setDrawableTint
import app.util2.setVisible
import app.util2.tintBackground
import app.util2.showToast as toast
import app.leaderboard.LeaderboardEntry
import app.items.LifeStatItem
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.foothub.android.R
import api.ApiResult
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanlador.cleansheet.data.model.enums.ShopEnum
import com.lanlador.cleansheet.ui.SharedVM
import javax.inject.Inject
import model.UserModel
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig

/**
 * Subclasses pass their layout id and implement setupUi; onClick below acts only on views that
 * have this fragment set as their click listener.
 */
abstract class BaseTabFragment(
    layoutResId: Int
) : InjectableFragment(layoutResId), View.OnClickListener {

    @Inject
    lateinit var adsUtil: AdManager

    @Inject
    lateinit var spManager: UserPrefs

    /**
     * Holds no value until a successful app-info update arrives; reading it before onPrepare has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var configManager : AppInfoResponse

    /**
     * Scoped to the activity, so every tab fragment of that activity observes the same instance
     * and the same state.
     */
    val sharedViewModel : SharedVM by activityViewModels()

    var tabsAnimating = false

    var remainingPredictText: TextView? = null

    /**
     * Resolved on first use through requireContext, so it must first be read while the fragment is
     * attached; after that the colour is cached for this fragment instance.
     */
    private val activeTabColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.colorEnableTab)
    }

    private val inactiveTabColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.colorDisableTab)
    }

    /**
     * Inactive tabs are drawn at 70 % opacity, active ones fully opaque.
     */
    private val inactiveAlpha = 0.7f
    private val activeAlpha = 1f

    var isReady = true
    /**
     * Called in onViewCreated to map ids in the Ui.
     */
    abstract fun setupUi()

    /**
     * Called once the app info has loaded successfully.
     */
    open fun onPrepare() {}

    /**
     * Called when the premium flag turns on.
     */
    open fun onPostSetup() {}

    /**
     * Optional hook for handling value change.
     */
    open fun onValueChanged(value: LeaderboardEntry) {}

    /**
     * Called with each update of the user data.
     */
    open fun onUserChanged(userModel: UserModel) {}

    /**
     * Called while ads are not turned off.
     */
    open fun onAdLoaded() {}

    /**
     * Styles plain TextView tabs as inactive, compound drawables included, and swaps in the
     * inactive shape without tinting it.
     */
    fun styleInactiveTabs(views: List<TextView>) {
        views.forEach { item ->
            item.apply {
                alpha = inactiveAlpha
                setTextColor(inactiveTabColor)
                setDrawableTint(inactiveTabColor)
                background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_deactive_tab)
            }
        }
    }

    /**
     * Only direct TextView children of each layout are restyled; text views nested in inner groups
     * keep their look. Pass withDrawableTint = false to leave icons in their own colours.
     */
    fun deactivateTabs(tabs: List<ConstraintLayout>, withDrawableTint: Boolean = true) {
        tabs.forEach { tab ->
            tab.children.filterIsInstance<TextView>().forEach { textView ->
                textView.apply {
                    alpha = inactiveAlpha
                    setTextColor(inactiveTabColor)
                    if(withDrawableTint){
                       setDrawableTint(inactiveTabColor)
                    }
                }
            }
            tab.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_deactive_tab)
        }
    }

    /**
     * The active shape is set first and then tinted, because a tint applied before the background
     * is replaced would be lost with the old drawable.
     */
    fun activateTabs(view: ConstraintLayout, withDrawableTint: Boolean = true) {
        view.children.filterIsInstance<TextView>().forEach { textView ->
            textView.apply {
                alpha = activeAlpha
                setTextColor(activeTabColor)
                if(withDrawableTint){
                    setDrawableTint(activeTabColor)
                }
            }
        }
        view.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_active_tab)
        view.tintBackground(R.color.colorEnableTab)
    }

    /**
     * TextView counterpart of activateTabs; here the drawables are always tinted.
     */
    fun styleActiveTab(textView: TextView) {
        textView.apply {
            alpha = activeAlpha
            setTextColor(activeTabColor)
            setDrawableTint(activeTabColor)
            background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_active_tab)
            tintBackground(R.color.colorEnableTab)
        }
    }

    /**
     * Changes the current graph's start destination in place without navigating anywhere.
     */
    fun setStartDestination(destinationId: Int) {
        NavHostFragment.findNavController(this).graph.startDestination = destinationId
    }

    fun navigateToProfile() {
        NavHostFragment.findNavController(this).navigate(R.id.profileFragment, null, null)
    }

    fun navigateToLeaderboard() {
        NavHostFragment.findNavController(this).navigate(R.id.leaderBoardListFragment, null, null)
    }

    /**
     * The tab travels as the enum's ordinal under "TAB", so reordering ShopEnum's constants
     * changes the number the shop screen receives.
     */
    fun navigateToShop(shopEnum: ShopEnum = ShopEnum.BUY) {
        val navController = NavHostFragment.findNavController(this)
        val bundle = Bundle().apply {
            putInt("TAB", shopEnum.ordinal)
        }
        navController.navigate(R.id.shopFragment, bundle, null)
    }

    /** Shows the screen's loader; screens use onAdLoaded for that. */
    fun adLoadShow() = onAdLoaded()

    /** Hides the screen's loader; screens use onPrepare for that. */
    fun adLoadHide() = onPrepare()

    /**
     * Only hides the ad container; the call does nothing else.
     */
    fun hideAds(frame: FrameLayout) {
        frame.setVisible(false)
    }

    /**
     * A null message shows no toast.
     */
    fun showToast(msg: String?) {
        msg?.run {
            requireContext().toast(this)
        }
    }

    /**
     * Items whose view is null are dropped first, so the !! below only sees views that were
     * present when filtered. Each remaining item becomes one step, in list order, with the same
     * dismiss, skip and mask settings.
     */
    fun showTutorial(id: String, roadMapTutorials: List<LifeStatItem>) {
        val sequence = MaterialShowcaseSequence(requireActivity(), id).apply {
            setConfig(ShowcaseConfig().apply {
                // Waits 300 ms before each step is shown.
                delay = 300L
            })
        }

        val tutorialItems = roadMapTutorials.filter {
            it.view != null
        }

        tutorialItems.forEach { item ->
            val activity = requireActivity()
            MaterialShowcaseView.Builder(activity).apply {
                setTarget(item.view!!)
                setDismissOnTouch(true)
                setDismissText(getString(R.string.nextTutorial))
                setSkipText(getString(R.string.skipTutorial))
                setMaskColour(
                    ContextCompat.getColor(requireContext(), R.color.colorTutorialBack)
                )

                // textRes is a string resource id, resolved against the activity.
                setContentText(activity.getString(item.textRes))
                sequence.addSequenceItem(build())

            }
        }

        // Resumes at the stored position of this id and shows nothing once it has finished.
        sequence.start()
    }

    /**
     * Caches both the source and the transformed image on disk; the placeholder is shown while
     * loading and also when loading fails.
     */
    fun loadImage(img: ImageView, uri: Uri, placeHolder: Int) {

        Glide
            .with(requireContext())
            .asDrawable()
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(placeHolder)
            .error(placeHolder)
            .into(img)
    }

    /**
     * Delegates to the shared image-loading extension using the fragment's context.
     */
    fun loadImageUrl(imageView: ImageView, url: String?, placeHolder: Int) {
        requireContext().loadUrl(imageView, url, placeHolder)
    }

    /**
     * A null url does nothing; otherwise the system picks an app that can view the parsed Uri.
     */
    fun openUrl(url: String?) {
        if (url != null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }
    }

    fun handleTexts(first: String?, second: String?, third: String?) {}

    /**
     * With a null bundle the event is logged without parameters.
     */
    fun logEvent(event: String, bundle: Bundle? = null) {
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent(event, bundle)
    }

    /** The shop on the given tab (BUY when none is given), for screens that call it by this name. */
    fun navigateToShopDefault(shopEnum: ShopEnum = ShopEnum.BUY) = navigateToShop(shopEnum)

    /** Logs a user action (event = action) with its category and label; analytics failures are ignored. */
    fun trackScreenEvent(category: String, action: String, label: String) {
        // For example category "shop", action "buy" and label "gems" log the event "buy" with
        // those two strings as parameters; any exception thrown while logging is swallowed by
        // runCatching.
        runCatching { logEvent(action, Bundle().apply { putString("category", category); putString("label", label) }) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before any observer is registered, so views mapped by subclasses are ready before
        // any hook runs.
        setupUi()

        // Layouts without this id leave it null, and the predict-count updates below then change
        // nothing.
        remainingPredictText = view.findViewById<TextView>(R.id.textRemainingPredict)
        remainingPredictText?.setVisible(false)

        // Only successful results with a non-null value reach onUserChanged; loading and error
        // states are ignored.
        sharedViewModel.userState.observe(viewLifecycleOwner) { value ->
            (value as? ApiResult.Success)?.value?.run { onUserChanged(this) }
        }

        sharedViewModel.appInfoState.observe(viewLifecycleOwner) { value ->
            value?.run {
                // A failed response leaves configManager as it was and skips onPrepare.
                if(this.isSuccessful){
                    configManager = this

                    onPrepare()
                }
            }
        }

        sharedViewModel.noAdsState.observe(viewLifecycleOwner){ value->
            value?.run {
                // Ads are handled only when the flag is false; null and true do nothing.
                if (!this){
                    onAdLoaded()
                }
            }
        }

        // The wallet fills the coin and gem header.
        sharedViewModel.coinState.observe(viewLifecycleOwner){ value ->
            (value as? ApiResult.Success)?.value?.run {
                onValueChanged(this)
            }
        }

        sharedViewModel.premiumFlag.observe(viewLifecycleOwner){ value ->
            value?.run {
                // Only a true value calls onPostSetup; false or null calls nothing.
                if (this){
                    onPostSetup()
                }
            }
        }

        sharedViewModel.predictCountState.observe(viewLifecycleOwner) { value ->
            (value as? ApiResult.Success)?.value?.let { count ->
                remainingPredictText?.apply {
                    // A zero count hides the text.
                    if(count > 0){
                        // For example a count of 3 shows "3 " followed by the remaining string.
                        text = ("${count} ${getString(R.string.remaining)}")
                        setVisible(true)
                    } else {
                        // Negative counts are hidden as well.
                        setVisible(false)
                    }
                }
            }
        }
    }

    /**
     * Applies the stored night-mode choice app-wide: 2 is AppCompatDelegate.MODE_NIGHT_YES and 1
     * is MODE_NIGHT_NO, and changing it can recreate running activities.
     */
    fun applyAdsState(){
        if (spManager.isNightMode()){
            AppCompatDelegate.setDefaultNightMode(2)
        } else {
            AppCompatDelegate.setDefaultNightMode(1)
        }
    }

    fun copyToClipboard2(code: String, message: String) {
        // An empty code copies nothing and shows no toast.
        if (code.isNotEmpty()) {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("text", code)
            clipboard.setPrimaryClip(clip)
            showToast(message)
        }
    }

    open fun hideKeyboard() {
        try {
            val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // When no view has focus, currentFocus!! throws and the catch only prints the stack
            // trace; HIDE_IMPLICIT_ONLY leaves a keyboard the user opened explicitly on screen.
            inputMethodManager.hideSoftInputFromWindow(requireActivity().currentFocus!!.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ids not listed fall through to the empty else branch.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.imageProfile -> {
                navigateToProfile()
            }

            R.id.imageLeaderboard -> {
                navigateToLeaderboard()
            }

            R.id.imageBack -> {
                NavHostFragment.findNavController(this).navigateUp()
            }

            // All three header items open the shop on its default BUY tab.
            R.id.textCoin,R.id.textGem,R.id.imageShop->{
                navigateToShop()
            }
            else ->{}
        }
    }
}
