/*
 * Shows fixtures for yesterday, today or tomorrow by putting a FixtureFragment with the chosen
 * TimeEnum into a child container, beside the same coin, gem, shop, leaderboard and profile top
 * bar as the live tabs screen. setupUi binds one shared click listener and then picks the start
 * day; on first display that is a simulated tap on textToday, so onClick sets selectedDay,
 * restyles and loads fixtures. Views are cached per id until onDestroyView.
 */
package com.lanlador.cleansheet.ui.livescore

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import app.chat.binding.CountTextBinder
import app.cleansheet.ui.BaseTabFragment
import app.fixtures.FixtureFragment
import com.foothub.android.R
import com.lanlador.cleansheet.data.model.enums.TimeEnum
import de.hdodenhof.circleimageview.CircleImageView
import model.UserModel
import app.leaderboard.LeaderboardEntry

 class LiveScoreFragment : BaseTabFragment(R.layout.fragment_live_score
) {
    /**
     * Null until a day is picked; it survives view recreation because onDestroyView clears only
     * the view cache.
     */
    private var selectedDay: TimeEnum? = null
    private val viewCache = mutableMapOf<Int, View>()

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
     * Listeners must be bound first, otherwise the callOnClick in selectInitialDay would reach no
     * listener.
     */
    override fun setupUi(){
        bindClickListeners()
        selectInitialDay()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so a rebuilt view is not served views from the destroyed hierarchy.
        viewCache.clear()
    }

    /** Returns the cached view for [id], or null while the fragment has no view. */
    private fun <T : View?> findViewCached(id: Int): T {
        // While view is null the lambda returns null from the function itself, so nothing is
        // cached and a later call can still find the real view.
        return viewCache.getOrPut(id) { view?.findViewById(id) ?: return null as T } as T
    }

    private fun selectTab(selectedView: TextView) {
        val allTabs = listOf<TextView>(
            findViewCached(R.id.textToday),
            findViewCached(R.id.textYesterday),
            findViewCached(R.id.textTomorrow),
        )

        styleInactiveTabs(allTabs)
        styleActiveTab(selectedView)
    }

    private fun showDayFragment() {
        val timeEnum = selectedDay
        // Nothing is shown while selectedDay is null.
        if (timeEnum != null) {
            val bundle = Bundle(1)
            // The day reaches FixtureFragment as a serializable argument under the key DAY, set
            // before the fragment is committed.
            bundle.putSerializable("DAY", timeEnum)

            val fragment =
                FixtureFragment()
                    .apply { arguments = bundle}

            val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
            transaction.replace(
                com.foothub.android.R.id.container,
                fragment
            )
            transaction.commit()
        }
    }

    private fun selectInitialDay() {
        // Null means first display and goes through onClick; a remembered day only restyles its
        // tab, since its FixtureFragment was committed when that day was tapped, and any other
        // TimeEnum value changes nothing.
        when (selectedDay) {
            null -> findViewCached<TextView>(R.id.textToday).callOnClick()
            TimeEnum.YESTERDAY -> selectTab(findViewCached(R.id.textYesterday))
            TimeEnum.TODAY -> selectTab(findViewCached(R.id.textToday))
            TimeEnum.TOMORROW -> selectTab(findViewCached(R.id.textTomorrow))
            else -> {}
        }
    }

    private fun bindClickListeners() {
        listOf<TextView>(
            findViewCached(R.id.textCoin),
            findViewCached(R.id.textGem),
            findViewCached(R.id.textToday),
            findViewCached(R.id.textYesterday),
            findViewCached(R.id.textTomorrow),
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
            R.id.textToday -> {
                // Tapping the day already shown is ignored; otherwise selectedDay is set before
                // showDayFragment, which reads it to build the arguments.
                if (selectedDay != TimeEnum.TODAY) {
                    selectedDay = TimeEnum.TODAY
                    selectTab(v as TextView)
                    showDayFragment()
                }
            }
            R.id.textYesterday -> {
                if (selectedDay != TimeEnum.YESTERDAY) {
                    selectedDay = TimeEnum.YESTERDAY
                    val view: TextView = v as TextView
                    selectTab(view)
                    showDayFragment()
                }
            }
            R.id.textTomorrow -> {
                if (selectedDay != TimeEnum.TOMORROW) {
                    selectedDay = TimeEnum.TOMORROW
                    val view: TextView = v as TextView
                    selectTab(view)
                    showDayFragment()
                }
            }
           R.id.imageProfile -> navigateToProfile()

            R.id.imageLeaderboard -> navigateToLeaderboard()
        }
    }

    /**
     * Empties the cache so later lookups query the current view again.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

}
