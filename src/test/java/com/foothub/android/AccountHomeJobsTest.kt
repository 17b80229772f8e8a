/*
 * Drives MainActivity under Robolectric through account and home-screen flows with JobTest's
 * helpers. Each test starts the app, taps real views and calls idle after each step that starts
 * work. It then checks the navigation destination, texts, toasts, dialogs and stored preferences.
 * Wallet checks read the coin count before an action and compare it afterwards, so they hold for
 * any starting balance.
 */
package com.foothub.android

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.dialog.InviteFriendDialog
import com.lanlador.cleansheet.ui.MainActivity
import com.lanlador.cleansheet.ui.invitation.EnterInvitationCodeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.lang.ref.WeakReference

/**
 * J05 to J07, J09 to J12 and J39 from the app's start (see JobTest).
 */
@RunWith(RobolectricTestRunner::class)
class AccountHomeJobsTest : JobTest() {
    /**
     * Taps the theme switch: AppCompat recreates every activity it knows, so those of earlier tests
     * (never destroyed under Robolectric) are forgotten first; the recreated activity is the one shown.
     */
    private fun switchTheme() {
        // Reads AppCompat's private static collection of delegate weak references by reflection;
        // get(null) works only because the field is static.
        @Suppress("UNCHECKED_CAST")
        val known = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .get(null) as MutableCollection<WeakReference<AppCompatDelegate>>
        // Compared by identity, so cleared references and every other activity's delegate are
        // dropped.
        known.removeAll { it.get() !== activity.delegate }
        // The recreated activity only appears after idle lets the recreation run.
        tap(R.id.imageTheme)
        idle()
        // single() fails the test unless exactly one activity is resumed; the recreated activity
        // replaces the stale activity field.
        activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as MainActivity
    }

    /**
     * The resource id the theme icon's drawable was created from, read through its Robolectric
     * shadow.
     */
    private fun themeIcon() = shadowOf((activity.findViewById<ImageView>(R.id.imageTheme)).drawable).createdFromResId

    @Test
    fun editProfileSavesANewNicknameSwitchesTheThemeAndLogsOutToLogin() {
        startAs("09120000004", "Mina")
        tap(R.id.imageProfile)
        idle()
        tap(R.id.imageSetting)
        idle()
        activity.findViewById<EditText>(R.id.editText).setText("Minoo")
        tap(R.id.textConfirm)
        idle()
        // Saved, the screen goes back to the profile; the nickname comes back from the stand-in.
        assertEquals(R.id.profileFragment, destination())
        tap(R.id.imageSetting)
        idle()
        assertEquals("Minoo", text(R.id.editText))

        switchTheme()
        // The first switch turns dark mode on in three places: the DARK preference, the night
        // mode, and an icon that now offers the light theme.
        assertTrue(prefs().getBoolean("DARK", false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(R.drawable.ic_light_theme, themeIcon())
        switchTheme()
        // A second switch sets night mode back off.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())

        tap(R.id.textLogout)
        // Both views use the id textLogout: the profile's view opens a confirmation dialog, and
        // the dialog's view logs out.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.textLogout).performClick())
        idle()
        assertEquals("You are logged out", ShadowToast.getTextOfLatestToast())
        // Logging out removes the stored token and starts MainActivity afresh, so a new start
        // opens the login screen.
        assertFalse(prefs().contains("TOKEN"))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        start()
        assertEquals(R.id.loginFragment, destination())
    }

    @Test
    fun theProfileShowsTheWalletAndARightPredictionsRewardIsClaimed() {
        startSignedIn()
        closeDailyReward()
        tap(R.id.imageProfile)
        idle()
        val coins = text(R.id.textCoin).toInt()
        assertTrue(coins > 0)
        tap(R.id.textPredictHistory)
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.recycleView)
        assertEquals(3, list.adapter!!.itemCount)

        // The demo user's right prediction (50 coins at the stand-in's ratio of 2) is the second row.
        val claim = row(list, 1).findViewById<TextView>(R.id.btnPredict)
        assertEquals("100", claim.text)
        // Claiming pays the coins shown on the button, as the toast confirms.
        assertTrue(claim.performClick())
        idle()
        assertEquals("100 coins were added to your wallet", ShadowToast.getTextOfLatestToast())
        val claimed = row(list, 1)
        // A claimed row hides its button, shows the right-prediction text, and adds exactly the
        // reward to the wallet.
        assertEquals(View.INVISIBLE, claimed.findViewById<View>(R.id.btnPredict).visibility)
        assertEquals(activity.getString(R.string.correctPredict), claimed.findViewById<TextView>(R.id.textResult).text)
        assertEquals(coins + 100, text(R.id.textCoin).toInt())
    }

    @Test
    fun anInvitationShowsOnesOwnCodeToCopyAndAnotherUsersCodeIsRedeemed() {
        startAs("09120000006", "Nika")
        tap(R.id.imageProfile)
        idle()
        val coins = text(R.id.textCoin).toInt()
        tap(R.id.imageSetting)
        idle()
        tap(R.id.textInviteFriend)
        idle()
        val invite = shown<InviteFriendDialog>().requireView()
        // The user's own code is shown, and the copy action puts that exact text on the system
        // clipboard.
        assertEquals("INV1006", invite.findViewById<TextView>(R.id.textInviteCode).text)
        assertTrue(invite.findViewById<View>(R.id.textCopyCode).performClick())
        val clip = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("INV1006", clip.primaryClip!!.getItemAt(0).text)

        // Sara's code.
        tap(R.id.textEnterInvitationCode)
        idle()
        val enter = shown<EnterInvitationCodeDialog>().requireView()
        enter.findViewById<EditText>(R.id.editText).setText("INV1002")
        assertTrue(enter.findViewById<View>(R.id.textSendCode).performClick())
        idle()
        // Redeeming another user's code pays 20 coins, which the profile shows only after going
        // back to it.
        assertEquals("20 coins were added to your wallet", ShadowToast.getTextOfLatestToast())
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(coins + 20, text(R.id.textCoin).toInt())
    }

    @Test
    fun anAnsweredVoteShowsItsResultsAndANewsItemOpensItsPage() {
        startSignedIn()
        closeDailyReward()
        assertEquals("Who wins the Continental Cup final?", text(R.id.textTitle))
        assertEquals("215 " + activity.getString(R.string.member), text(R.id.formMembersCount))
        val options = activity.findViewById<RecyclerView>(R.id.recycleView)
        // Before voting, the option hides its percent, and the count of 215 leaves out this user.
        assertEquals(View.GONE, options.getChildAt(0).findViewById<View>(R.id.textPercent).visibility)

        // The first option: 120 votes and this one of 216.
        assertTrue(options.getChildAt(0).findViewById<View>(R.id.layoutRoot).performClick())
        idle()
        val first = activity.findViewById<RecyclerView>(R.id.recycleView).getChildAt(0)
        // 120 plus this vote is 121 of 216, which is 56.0 percent and shows as 56%; the member
        // count rises to 216.
        assertEquals("56%", first.findViewById<TextView>(R.id.textPercent).text)
        assertEquals("216 " + activity.getString(R.string.member), text(R.id.formMembersCount))

        // The first news row opens the news page with that item's headline.
        openFirstRow(R.id.recycleNews)
        assertEquals(R.id.newsFragment, destination())
        assertEquals("Red Lions edge Blue Harbour in a tight derby", text(R.id.textTitleLarge))
    }

    @Test
    fun theLeaguesTabBuysALockedLeaderboardAndOpensIt() {
        startSignedIn()
        closeDailyReward()
        val coins = text(R.id.textCoin).toInt()
        tap(R.id.layoutLeagues)
        idle()
        // The monthly boards come first: Northern Month, Premium Month and the locked Gold Month.
        val gold = row(activity.findViewById(R.id.recycleView), 2)
        assertEquals("150 coins", gold.findViewById<TextView>(R.id.textEntry).text)
        // Tapping a locked board asks for confirmation; confirming spends 150 coins and opens the
        // board.
        assertTrue(gold.findViewById<View>(R.id.imageBack).performClick())
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.textConfirm).performClick())
        idle()
        assertEquals("Gold board pass was added to your account", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.leaderBoardDetailFragment, destination())
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        closeDailyReward()
        // The pass cost exactly the 150 shown as its entry.
        assertEquals(coins - 150, text(R.id.textCoin).toInt())
    }

    @Test
    fun aQuizAnswerShowsWhetherItWasRightAndItsCoins() {
        startSignedIn()
        closeDailyReward()
        val coins = text(R.id.textCoin).toInt()
        tap(R.id.layoutQuiz)
        idle()
        val first = activity.findViewById<LinearLayout>(R.id.layoutRoot).getChildAt(0)
        assertEquals("Who scored first in Red Lions v Blue Harbour?", first.findViewById<TextView>(R.id.textTitle).text)

        // Leo Vik, the right answer.
        val options = first.findViewById<RecyclerView>(R.id.recycleView)
        tapIn(options.getChildAt(0))
        idle()
        assertEquals("Right answer! 20 coins for you", ShadowToast.getTextOfLatestToast())
        // After a right answer, the chosen option shows its percent and bar, and the wallet grows
        // by 20.
        assertEquals(View.VISIBLE, options.getChildAt(0).findViewById<View>(R.id.textPercent).visibility)
        assertEquals(View.VISIBLE, options.getChildAt(0).findViewById<View>(R.id.progressBar).visibility)
        assertEquals(coins + 20, text(R.id.textCoin).toInt())
    }

    @Test
    fun theHomeHeaderShowsTheWalletAndOpensTheShopLeaderboardsAndProfile() {
        startAs("09120000008", "Laleh")
        assertEquals("820", text(R.id.textCoin))
        assertEquals("4", text(R.id.textGem))
        // Each header icon opens its screen; going back returns home, where the daily reward is
        // closed before the next icon is tapped.
        for ((icon, screen) in listOf(
            R.id.imageShop to R.id.shopFragment,
            R.id.imageLeaderboard to R.id.leaderBoardListFragment,
            R.id.imageProfile to R.id.profileFragment,
        )) {
            tap(icon)
            idle()
            assertEquals(screen, destination())
            activity.onBackPressedDispatcher.onBackPressed()
            idle()
            closeDailyReward()
        }
    }

    @Test
    fun theFourthLaunchAsksForAnInAppReview() {
        // Three launches leave RATE unset; only the fourth, with RATE_COUNT at 4, sets it.
        repeat(3) {
            start()
            assertFalse(prefs().getBoolean("RATE", false))
        }
        start()
        assertEquals(4, prefs().getInt("RATE_COUNT", 0))
        assertTrue(prefs().getBoolean("RATE", false))
    }
}
