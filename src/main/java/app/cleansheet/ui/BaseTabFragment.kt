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
import app.extensions.loadUrl
import app.extensions.setDrawableTint
import app.extensions.setVisible
import app.extensions.tintBackground
import app.extensions.toast
import app.leaderboard.LeaderboardEntry
import app.items.LifeStatItem
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.foothub.android.R
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.lanlador.cleansheet.data.model.enums.ShopEnum
import com.lanlador.cleansheet.ui.SharedVM
import javax.inject.Inject
import model.UserModel
import o3.e_2
import p8.e5_2

/**
 * Base for tab screens: subclasses map views in setupUi, then react through the hooks that the
 * shared view model observers fire.
 */
abstract class BaseTabFragment(
    layoutResId: Int
) : InjectableFragment(layoutResId), View.OnClickListener {

    @Inject
    lateinit var adsUtil: AdManager

    @Inject
    lateinit var spManager: UserPrefs

    /**
     * Assigned only from a successful app info response, so reading it before onPrepare has run
     * throws.
     */
    lateinit var configManager : AppInfoResponse

    private val sharedViewModel : SharedVM by activityViewModels()

    private var tabsAnimating = false

    var remainingPredictText: TextView? = null

    /**
     * Lazy so requireContext() is not called before the fragment is attached; the colour is then
     * cached for the fragment's life.
     */
    private val activeTabColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.colorEnableTab)
    }

    private val inactiveTabColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.colorDisableTab)
    }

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
     * Only direct TextView children of each tab are restyled; nested text views keep their look.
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
     * Pairs with deactivateTabs: call that on the other tabs so only this one looks selected.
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
        view.tintBackground(R.color.colorEnableTab, 4)
    }

    fun styleActiveTab(textView: TextView) {
        textView.apply {
            alpha = activeAlpha
            setTextColor(activeTabColor)
            setDrawableTint(activeTabColor)
            background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_active_tab)
            tintBackground(R.color.colorEnableTab, 4)
        }
    }

    fun navigateToDestination(destinationId: Int) {
        AppUtils.findNavController(this).i().J(destinationId)
    }

    fun navigateToProfile() {
        AppUtils.findNavController(this).navigate(R.id.profileFragment, null, null)
    }

    fun navigateToLeaderboard() {
        AppUtils.findNavController(this).navigate(R.id.leaderBoardListFragment, null, null)
    }

    fun navigateToShop(shopEnum: ShopEnum = ShopEnum.BUY) {
        val navController = AppUtils.findNavController(this)
        val bundle = Bundle().apply {
            // The tab is passed by ordinal, so reordering ShopEnum changes which shop tab opens;
            // the default BUY sends BUY.ordinal.
            putInt("TAB", shopEnum.ordinal)
        }
        navController.navigate(R.id.shopFragment, bundle, null)
    }

    fun hideAds(frame: FrameLayout) {
        frame.setVisible(false)
    }

    fun showToast(msg: String?) {
        msg?.run {
            requireContext().toast(this)
        }
    }

    fun showTutorial(id: String, roadMapTutorials: List<LifeStatItem>) {
        val sequence = jn.f_2(requireActivity(), id).apply {
            e = jn.j_2().apply {
                a = 300L
            }
        }

        // Items without a view are dropped; the rest keep their input order in the queue.
        val tutorialItems = roadMapTutorials.filter {
            it.view != null
        }

        tutorialItems.forEach { item ->
            val activity = requireActivity()
            jn.g_2(activity).apply {
                setTarget(ln.b_2(item.view))
                jn.g_2.a(this, true)
                jn.g_2.d(this, getString(R.string.nextTutorial))
                jn.g_2.e(this, getString(R.string.skipTutorial))
                jn.g_2.b(
                    this,
                    ContextCompat.getColor(requireContext(), R.color.colorTutorialBack)
                )

                jn.g_2.f(this, activity.getString(item.textRes))
                if (g == null) {
                    setShape(e5_2(f, 1))
                }
                if (S == null) {
                    if (!U) {
                        setAnimationFactory(jn.a_2())
                    } else {
                        setAnimationFactory(jn.b_2())
                    }
                }
                g.b(l)
                sequence.e?.let { setConfig(it) }

                sequence.b.add(this)

            }
        }

        // When enabled, skip as many items as the stored position says; -1 stops the sequence
        if (sequence.c) {
            if (sequence.a.a() == -1) {
                return
            }
            // Drops that many items from the front, so a stored 2 with 5 items leaves the last 3.
            sequence.f = sequence.a.a()
            if (sequence.f > 0) {
                for (i in 0 until sequence.f) {
                    sequence.b.poll()
                }
            }
        }
        // Runs only when at least one item is left after skipping.
        if (sequence.b.size > 0) {
            sequence.a()
        }
    }

    fun loadImage(img: ImageView, uri: Uri, placeHolder: Int) {

        Glide
            .with(requireContext())
            .k()
            .load(uri)
            .e(e_2.a)
            .g(placeHolder)
            .k(placeHolder)
            .into(img)
    }

    fun loadImageUrl(imageView: ImageView, url: String?, placeHolder: Int) {
        requireContext().loadUrl(imageView, url, placeHolder)
    }

    fun openUrl(url: String?) {
        if (url != null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }
    }

    fun handleTexts(first: String?, second: String?, third: String?) {}

    fun logEvent(event: String, bundle: Bundle? = null) {
        Firebase.analytics
            .logEvent(event, bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before the lookups and observers below, so the hooks never fire before subclass
        // views are mapped.
        setupUi()

        remainingPredictText = view.findViewById<TextView>(R.id.textRemainingPredict)
        remainingPredictText?.setVisible(false)

        // Observers use viewLifecycleOwner, so they stop with the view and a recreated view gets
        // the latest values again; null values are ignored throughout.
        sharedViewModel.userState.observe(viewLifecycleOwner) { value ->
            value?.run { onUserChanged(this) }
        }

        sharedViewModel.appInfoState.observe(viewLifecycleOwner) { value ->
            value?.run {
                if(this.isSuccessful){
                    configManager = this

                    onPrepare()
                }
            }
        }

        sharedViewModel.noAdsState.observe(viewLifecycleOwner){ value->
            value?.run {
                if (!this){
                    onAdLoaded()
                }
            }
        }

        // Writes the same text view as predictCountState, so whichever updates last sets the text.
        sharedViewModel.coinState.observe(viewLifecycleOwner){ value ->
            value?.run {
                remainingPredictText?.text = value.toString()
            }
        }

        sharedViewModel.premiumFlag.observe(viewLifecycleOwner){ value ->
            value?.run {
                if (this){
                    onPostSetup()
                }
            }
        }

        sharedViewModel.predictCountState.observe(viewLifecycleOwner) { value ->
            value?.let { count ->
                remainingPredictText?.apply {
                    // A zero count leaves the earlier text and visibility unchanged.
                    if(count > 0){
                        text = ("${count} ${getString(R.string.remaining)}")
                        setVisible(true)
                    }
                }
            }
        }
    }

    fun applyAdsState(){
        if (spManager.isNightMode()){
            // 2 and 1 are AppCompatDelegate's MODE_NIGHT_YES and MODE_NIGHT_NO.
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
            // With no focused view the !! throws; the catch then just logs it and the keyboard
            // stays as it is.
            inputMethodManager.hideSoftInputFromWindow(requireActivity().currentFocus!!.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.imageProfile -> {
                navigateToProfile()
            }

            R.id.imageLeaderboard -> {
                navigateToLeaderboard()
            }

            R.id.imageBack -> {
                AppUtils.findNavController(this).o()
            }

            // All three open the shop on its default BUY tab.
            R.id.textCoin,R.id.textGem,R.id.imageShop->{
                navigateToShop()
            }
            else ->{}
        }
    }
}
