/*
 * Switches a child container between league tables and cups. setupUi passes the banner layout to
 * hideAds, registers this fragment as the click listener for the header views and both tabs, then
 * restores the tab. A tab click records selectedTab, restyles the tabs and replaces the child
 * fragment, while header clicks are left to the base class. onValueChanged and onUserChanged
 * refresh the coin, gem and avatar views.
 */
package com.lanlador.cleansheet.ui.tables

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.chat.binding.CountTextBinder
import app.cleansheet.ui.BaseTabFragment
import app.leaderboard.LeaderboardEntry
import com.foothub.android.R
import de.hdodenhof.circleimageview.CircleImageView
import model.UserModel
import ui.LeagueTablesFragment
import ui.cups.CupsFragment

class TablesFragment : BaseTabFragment(R.layout.fragment_tables) {
    /**
     * Holds one of the companion constants. It stays NONE until the first tab click, then keeps
     * the last tab for later setupUi calls on this instance.
     */
    private var selectedTab: Int = NONE

    override fun setupUi() {
        val adViewLayout: FrameLayout = requireView().findViewById(R.id.bannerView)
        hideAds(adViewLayout)
        bindTabClicks()
        restoreTabSelection()
    }

    override fun onValueChanged(value: LeaderboardEntry) {
        requireView().findViewById<TextView>(R.id.textCoin).text = value.coins.toString()
        CountTextBinder.bindCountText(value, requireView().findViewById(R.id.textGem))
    }

    override fun onUserChanged(userModel: UserModel) {
        requireView().findViewById<CircleImageView>(R.id.imageProfile)
            .let { loadImageUrl(it, userModel.avatar, R.drawable.ic_default_avatar) }
    }


    private fun highlightTab(tab: TextView) {
        val tabTextViews = listOf(
            requireView().findViewById<TextView>(R.id.textCups),
            requireView().findViewById<TextView>(R.id.textLeagues)
        )
        // Every tab is styled inactive first, including the chosen one, so the active style has to
        // come second to take effect.
        styleInactiveTabs(tabTextViews)
        styleActiveTab(tab)
    }

    private fun restoreTabSelection() {
        when (selectedTab) {
            // On the first setup this simulates a tap, so onClick does the whole selection,
            // including adding LeagueTablesFragment. Later setups only restyle, because onClick
            // would return early for the tab that is already selected.
            NONE -> requireView().findViewById<TextView>(R.id.textLeagues).callOnClick()
            CUPS -> highlightTab(requireView().findViewById<TextView>(R.id.textCups))
            LEAGUES -> highlightTab(requireView().findViewById<TextView>(R.id.textLeagues))
        }
    }


    private fun bindTabClicks() {
        with(requireView()) {
            findViewById<TextView>(R.id.textCoin).setOnClickListener(this@TablesFragment)
            findViewById<android.widget.TextView>(R.id.textGem).setOnClickListener(this@TablesFragment)
            findViewById<android.widget.ImageView>(R.id.imageShop).setOnClickListener(this@TablesFragment)
            findViewById<CircleImageView>(R.id.imageProfile).setOnClickListener(this@TablesFragment)
            findViewById<android.widget.ImageView>(R.id.imageLeaderboard).setOnClickListener(this@TablesFragment)
            findViewById<TextView>(R.id.textLeagues).setOnClickListener(this@TablesFragment)
            findViewById<TextView>(R.id.textCups).setOnClickListener(this@TablesFragment)
        }
    }

    override fun onClick(view: View) {
        // The base handler runs for every click. This when handles only the two tabs, so coin,
        // gem, shop, profile and leaderboard taps are left to the base class.
        super.onClick(view)
        when (view.id) {
            R.id.textLeagues -> {
                // A repeat tap on the current tab returns here, so the child fragment is not
                // rebuilt.
                if (selectedTab == LEAGUES) return
                selectedTab = LEAGUES

                highlightTab(view as TextView)

                childFragmentManager.beginTransaction()
                    .replace(com.foothub.android.R.id.container, LeagueTablesFragment())
                    .commit()
            }

            R.id.textCups -> {
                if (selectedTab == CUPS) return
                selectedTab = CUPS

                highlightTab(view as TextView)

                childFragmentManager.beginTransaction()
                    .replace(com.foothub.android.R.id.container, CupsFragment())
                    .commit()
            }
        }
    }

    companion object {
        const val NONE = 0
        const val LEAGUES = 2
        const val CUPS = 1
    }
}
