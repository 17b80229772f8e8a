/*
 * Runs a three-tab screen that swaps LiveStreamFragment, HighlightsFragment or TorteZaFragment
 * into a child container, beside a top bar of coin, gem, shop, leaderboard and profile views that
 * all share this fragment's click listener. setupUi binds the listeners and picks the start tab;
 * on first display that is a simulated tap on textLives, so onClick does the actual switch. Views
 * are looked up once and cached until onDestroyView, while selectedTab outlives the view, so a
 * rebuilt view only restyles the chosen tab.
 */
package com.lanlador.cleansheet.ui.live

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.cleansheet.ui.BaseTabFragment
import app.chat.binding.CountTextBinder
import app.highlights2.HighlightsFragment
import app.livestream.LiveStreamFragment
import app.sport.TorteZaFragment
import com.foothub.android.R
import de.hdodenhof.circleimageview.CircleImageView
import model.UserModel
import app.leaderboard.LeaderboardEntry
import app.items.LifeStatItem

 class LivesFragment : BaseTabFragment(R.layout.fragment_lives
) {
    /**
     * Starts at TAB_NONE and is kept across view recreation, because onDestroyView clears only the
     * view cache.
     */
    private var selectedTab = TAB_NONE
    private val viewCache = mutableMapOf<Int, View>()
    private val tutorialHandler = Handler(Looper.getMainLooper())

    override fun onValueChanged(value: LeaderboardEntry) {
        val textCoin = findViewCached<TextView>(R.id.textCoin)
        textCoin.text = value.coin.toString()
        CountTextBinder.bindCountText(value, findViewCached(R.id.textGem))
    }

    override fun onUserChanged(userModel: UserModel) {
        val imageProfile = findViewCached<CircleImageView>(R.id.imageProfile)
        loadImageUrl(imageProfile, userModel.avatar, R.drawable.ic_default_avatar)
    }

    /**
     * Listeners must be bound before selectInitialTab, since on first display it relies on
     * callOnClick reaching onClick; setupTabs then runs 100 ms later, and again on every onResume.
     */
    override fun setupUi(){
        bindClickListeners()
        selectInitialTab()
        // Show tutorial after layout is done
        tutorialHandler.postDelayed(::setupTabs,100)
    }

    override fun onDestroyView() {
        // Drops a pending setupTabs before the view goes away, so it cannot run against a
        // destroyed view.
        tutorialHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        // Cleared so the next view hierarchy is looked up afresh instead of reusing views from the
        // old one.
        viewCache.clear()
    }

    override fun onResume() {
        super.onResume()
        setupTabs()
    }

    /** Returns the cached view for [id], or null while the fragment has no view. */
    private fun <T : View?> findViewCached(id: Int): T {
        // While view is null the lambda returns null from the function itself, so nothing is
        // cached and a later call can still find the real view; the caller's T must match the
        // view's actual class.
        return viewCache.getOrPut(id) { view?.findViewById(id) ?: return null as T } as T
    }

    /**
     * Setup the tabs for the tutorial.
     *
     * It takes the tab's text and the view it belongs to, and
     * stores it in a list. Then it triggers the tutorial to be
     * shown.
     */
    private fun setupTabs() {
        // Only the live tab is registered, pairing its string resource with its view.
        val tabItems = ArrayList<LifeStatItem>()
        tabItems.add(
            LifeStatItem(
                R.string.t_liveBroadcast_tabLayout, findViewCached(R.id.textLives)
            )
        )
        showTutorial(LivesFragment::class.java.name, tabItems)
    }

    private fun selectTab(selectedView: TextView) {
        val allTabs = listOf<TextView>(
            findViewCached(R.id.textLives),
            findViewCached(R.id.textHighlight),
            findViewCached(R.id.textSportEvent)
        )

        // Every tab gets the inactive style first, so the chosen one ends up as the only one
        // restyled as active.
        styleInactiveTabs(allTabs)
        styleActiveTab(selectedView)
    }

    private fun showFragment(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        // replace removes whatever child is in container, and commit schedules the change rather
        // than applying it at once.
        transaction.replace(com.foothub.android.R.id.container, fragment)
        transaction.commit()
    }

    private fun selectInitialTab() {
        // TAB_NONE goes through callOnClick so state, style and child fragment change together;
        // the other cases only restyle, because their child fragment was committed when that tab
        // was tapped.
        when (selectedTab) {
            TAB_NONE -> findViewCached<TextView>(R.id.textLives).callOnClick()
            TAB_LIVE -> selectTab(findViewCached(R.id.textLives))
            TAB_HIGHLIGHT -> selectTab(findViewCached(R.id.textHighlight))
            TAB_SPORT -> selectTab(findViewCached(R.id.textSportEvent))
        }
    }

    private fun bindClickListeners() {
        listOf<TextView>(
            findViewCached(R.id.textCoin),
            findViewCached(R.id.textGem),
            findViewCached(R.id.textLives),
            findViewCached(R.id.textHighlight),
            findViewCached(R.id.textSportEvent),
        ).forEach { it.setOnClickListener(this) }

        listOf<ImageView>(
            findViewCached(R.id.imageShop),
            findViewCached(R.id.imageLeaderboard),
        ).forEach { it.setOnClickListener(this) }

         listOf<CircleImageView>(
             findViewCached(R.id.imageProfile),
         ).forEach { it.setOnClickListener(this) }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.textCoin, R.id.textGem, R.id.imageShop -> {
                navigateToShop()
            }
            R.id.textLives -> {
                // The guard turns a tap on the active tab into a no-op: with selectedTab at
                // TAB_LIVE, tapping textLives neither restyles nor replaces the child.
                if (selectedTab != TAB_LIVE) {
                    selectedTab = TAB_LIVE
                    val view: TextView = v as TextView
                    selectTab(view)
                    showFragment(fragment = LiveStreamFragment())
                }
            }
            R.id.textHighlight -> {
                if (selectedTab != TAB_HIGHLIGHT) {
                    selectedTab = TAB_HIGHLIGHT
                    val view: TextView = v as TextView
                    selectTab(view)
                    showFragment(fragment = HighlightsFragment())
                }
            }

            R.id.textSportEvent -> {
                if (selectedTab != TAB_SPORT) {
                    selectedTab = TAB_SPORT
                    val view: TextView = v as TextView
                    selectTab(view)
                    showFragment(fragment = TorteZaFragment())
                }
            }
           R.id.imageProfile -> navigateToProfile()

            R.id.imageLeaderboard -> navigateToLeaderboard()
        }
    }
    companion object{
        /**
         * TAB_NONE means no tab chosen yet; 1 to 3 match textLives, textHighlight and
         * textSportEvent.
         */
        const val TAB_NONE = 0
        private const val TAB_LIVE = 1
        private const val TAB_HIGHLIGHT = 2
        private const val TAB_SPORT = 3
    }
    fun clearViewCache() {
        viewCache.clear()
    }

}
