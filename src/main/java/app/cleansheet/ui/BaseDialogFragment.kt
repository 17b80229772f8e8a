/*
 * Base for dialog-style screens that turns taps on shared header views into navigation and
 * subscribes each screen to the activity-wide SharedVM. On view creation it makes the dialog
 * window transparent, then calls the subclass's initViews before it registers observers. The view
 * cache lasts only as long as the view and is emptied in onDestroyView.
 */
package app.cleansheet.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.foothub.android.R
import com.lanlador.cleansheet.data.model.enums.ShopEnum
import com.lanlador.cleansheet.ui.SharedVM
import app.leaderboard.LeaderboardEntry
import app.util2.ViewUtils

abstract class BaseDialogFragment(layoutId: Int) : InjectableSupportFragment(layoutId),
    View.OnClickListener {

    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Resolved on first access through requireContext, so reading it before the fragment is
     * attached throws IllegalStateException.
     */
    private val textColorWhite by lazy {
        ContextCompat.getColor(requireContext(), R.color.colorTextWhiteV2)
    }
    private val textColorLightGray by lazy {
        ContextCompat.getColor(requireContext(), R.color.colorTextLightGrayV2)
    }
    /**
     * Scoped to the host activity, so every fragment in that activity shares one instance and its
     * state.
     */
    val sharedViewModel: SharedVM by activityViewModels()
    abstract fun initViews()
    /**
     * Profile, back and the three shop-related ids each lead to a destination; any other id is
     * ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.imageProfile -> {
                findNavController().navigate(R.id.profileFragment)
            }

            R.id.imageBack -> {
                findNavController().navigateUp()
            }

            R.id.imageShop, R.id.textCoin, R.id.textGem -> {
                findNavController().navigate(R.id.shopFragment,
                    Bundle().apply {
                        // Sends the ordinal of ShopEnum.BUY under the key TAB, so reordering that
                        // enum changes the number sent.
                        putInt("TAB", ShopEnum.BUY.ordinal)
                    }
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Null-safe here, whereas requireDialog in onViewCreated throws if there is no dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireDialog().window?.setBackgroundDrawableResource(android.R.color.transparent)
        // initViews runs before initObservers, so a subclass's views are set up before any
        // observer is registered.
        initViews()
        initObservers()
    }

    @Suppress("UNUSED_PARAMETER")
    open fun onEventReceived(event: LeaderboardEntry) {
        // Default implementation does nothing
    }

    /**
     * Each source gets its own integer, 0 to 4, passed to BaseDialogObserver with this fragment.
     * Observers are bound to viewLifecycleOwner, so they stop with the view and are added again
     * for each new view.
     */
    private fun initObservers() {
        with(sharedViewModel) {
            userState.observe(viewLifecycleOwner, BaseDialogObserver(this@BaseDialogFragment, 0))
            appInfoState.observe(viewLifecycleOwner, BaseDialogObserver(this@BaseDialogFragment, 1))
            noAdsState.observe(viewLifecycleOwner, BaseDialogObserver(this@BaseDialogFragment, 2))
            coinState.observe(viewLifecycleOwner, BaseDialogObserver(this@BaseDialogFragment, 3))
            premiumFlag.observe(viewLifecycleOwner, BaseDialogObserver(this@BaseDialogFragment, 4))
        }
    }

    /**
     * A null message shows nothing.
     */
    protected fun showToast(it: String?) {
        it?.let {
            ViewUtils.showToastWithDefaults(
                context = requireContext(),
                message = it
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }
}
