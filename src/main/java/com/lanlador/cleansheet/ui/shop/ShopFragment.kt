/*
 * Shows the shop screen: a header with coin, gem and avatar values, and three tab labels that each
 * swap one child fragment into the container. Clicks on the tab labels go through onClick, which
 * updates selectedTab, restyles the labels and replaces the child fragment. selectedTab is kept in
 * the fragment instance. When setupUi runs again with selectedTab already set, selectInitialTab
 * only restyles the labels instead of replaying a click. The Buy tab is opened by default, and the
 * TAB argument can choose another tab.
 */
package com.lanlador.cleansheet.ui.shop

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.cleansheet.ui.BaseTabFragment
import app.chat.binding.CountTextBinder.bindCountText
import shop.adapter.BuyCoinFragment as BuyFragment
import com.foothub.android.R
import com.lanlador.cleansheet.data.model.enums.ShopEnum
import de.hdodenhof.circleimageview.CircleImageView
import app.ui.bribetix.BribeTixFragment
import app.leaderboard.LeaderboardEntry
import app.items.LifeStatItem
import model.UserModel
import app.shop.special.SpecialOfferFragment

class ShopFragment : BaseTabFragment(R.layout.fragment_shop) {

    /**
     * Stays null until the first tab is chosen; whether it is null decides which branch
     * selectInitialTab takes.
     */
    private var selectedTab: ShopEnum? = null

    /**
     * Listeners must be bound first, because selectInitialTab opens a tab through callOnClick,
     * which only reaches onClick once the listener is set.
     */
    override fun setupUi() {
        bindClickListeners()
        selectInitialTab()
    }

    /**
     * The coin count is shown as a plain number, while the gem text formatting is left to
     * bindCountText.
     */
    override fun onValueChanged(value: LeaderboardEntry) {
        requireView().findViewById<TextView>(R.id.textCoin).text = value.coin.toString()
        bindCountText(value, requireView().findViewById<TextView>(R.id.textGem))
    }

    override fun onUserChanged(userModel: UserModel) {
        val imageView = requireView().findViewById<CircleImageView>(R.id.imageProfile)
        loadImageUrl(imageView, userModel.avatar, R.drawable.ic_default_avatar)
    }

    /**
     * The tutorial request is repeated on every resume, not only when the view is first created.
     */
    override fun onResume() {
        super<BaseTabFragment>.onResume()
        initTabItems()
    }

    private fun initTabItems() {
        val lifeStatItems = mutableListOf<LifeStatItem>()
        lifeStatItems.add(
            LifeStatItem(
                R.string.t_leader_board_imagePaymentHistory,
                requireView().findViewById(R.id.imagePaymentHistory)
            )
        )

        // The tutorial is keyed by the fully qualified class name and highlights only the
        // payment-history icon.
        showTutorial(ShopFragment::class.java.name, lifeStatItems)
    }

    /**
     * All three labels are reset to the inactive style before one is made active, so only one
     * label ends up looking selected whatever the previous state.
     */
    private fun selectTab(view: TextView) {
        styleInactiveTabs(
            listOf(
                requireView().findViewById(R.id.textBribeTix),
                requireView().findViewById(R.id.textSpecial),
                requireView().findViewById(R.id.textBuy)
            )
        )
        styleActiveTab(view)
    }

    /**
     * replace removes whatever fragment the container holds, so only one tab's content exists at a
     * time.
     */
    private fun replaceTabFragment(fragment: BaseTabFragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    // Restores the selected tab, or opens the tab passed in the arguments
    private fun selectInitialTab() {

        // The default of 2 covers a missing TAB key, and the catch covers requireArguments
        // throwing when no bundle was set. Both cases open Buy, and so does any other value, such
        // as TAB=5.
        val startIndex = try {
            requireArguments().getInt("TAB", 2)
        } catch (e: Exception) {
            2
        }

        // On a first setup a click is simulated, so onClick sets selectedTab and adds the child
        // fragment. Otherwise only the label styling is reapplied and no new child fragment is
        // created.
        if (selectedTab == null) {
            when (startIndex) {
                0 -> requireView().findViewById<TextView>(R.id.textBribeTix).callOnClick()
                1 -> requireView().findViewById<TextView>(R.id.textSpecial).callOnClick()
                else -> requireView().findViewById<TextView>(R.id.textBuy).callOnClick()
            }
        } else {
            when (selectedTab) {
                ShopEnum.FREE_COIN -> selectTab(requireView().findViewById(R.id.textBribeTix))
                ShopEnum.SPECIAL -> selectTab(requireView().findViewById(R.id.textSpecial))
                ShopEnum.BUY -> selectTab(requireView().findViewById(R.id.textBuy))
                else -> {}
            }
        }
    }

    /**
     * The fragment itself handles every click through onClick.
     */
    private fun bindClickListeners() {
        requireView().findViewById<ImageView>(R.id.imageBack).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imagePaymentHistory)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textCoin).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textGem).setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.imageProfile).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textBuy).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textSpecial).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textBribeTix).setOnClickListener(this)
    }

    /**
     * textCoin and textGem have listeners but no branch here, so their clicks have no effect.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.imageBack -> findNavController().popBackStack()
            R.id.imagePaymentHistory -> findNavController()
                .navigate(R.id.paymentHistoryFragment, null, null)

            R.id.imageProfile -> {
                navigateToProfile()
            }

            R.id.textBuy -> {
                // The guard keeps a second tap on the active tab from recreating its child
                // fragment.
                if (selectedTab != ShopEnum.BUY) {
                    selectedTab = ShopEnum.BUY
                    selectTab(v as TextView)
                    replaceTabFragment(BuyFragment())
                }
            }

            // The textBribeTix label corresponds to ShopEnum.FREE_COIN.
            R.id.textBribeTix -> {
                if (selectedTab != ShopEnum.FREE_COIN) {
                    selectedTab = ShopEnum.FREE_COIN
                    selectTab(v as TextView)
                    replaceTabFragment(BribeTixFragment())
                }
            }

            R.id.textSpecial -> {
                if (selectedTab != ShopEnum.SPECIAL) {
                    selectedTab = ShopEnum.SPECIAL
                    selectTab(v as TextView)
                    replaceTabFragment(SpecialOfferFragment())
                }
            }
        }
    }
}
