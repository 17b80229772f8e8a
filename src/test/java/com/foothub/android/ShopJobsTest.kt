package com.foothub.android

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import app.ui.leaderboard.LeaderboardListAdapter
import com.lanlador.cleansheet.ui.MainActivity
import com.lanlador.cleansheet.ui.shop.ShopFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * J33 to J36 from the app's start (see JobTest): the leaderboards, the shop's free coins, its packages and payments.
 * Not here: J35's gateway payment (this build's store flavour sends every package to the market), and J38's ads
 * (nothing loads server banners or AdMob natives, the Adivery stand-in fills none, and the no-ads state changes no ad row).
 */
@RunWith(RobolectricTestRunner::class)
class ShopJobsTest : JobTest() {
    /** The current shop tab's item at position n of the section titled title: its view that takes taps. */
    private fun shopItem(title: String, n: Int): View {
        val root = shown<ShopFragment>().childFragmentManager.fragments.last().requireView().findViewById<ViewGroup>(R.id.layoutRoot)
        val i = root.children.indexOfFirst { it !is RecyclerView && it.findViewById<TextView>(R.id.textTitle)?.text == title }
        val row = row(root.getChildAt(i + 1) as RecyclerView, n) as ViewGroup
        return (sequenceOf<View>(row) + row.descendants).first { it.hasOnClickListeners() }
    }

    /** Taps row n of a list where the row listens for it. */
    private fun tapRow(listId: Int, n: Int) {
        tapIn(row(listId, n))
        idle()
    }

    /** The monthly and seasonal boards are listed by tab; a locked board is bought with coins and opens on its ranking. */
    @Test
    fun aLockedBoardIsBoughtWithCoinsAndOpensOnItsRanking() {
        startAs("09120000004", "Mina")
        tap(R.id.imageLeaderboard)
        idle()
        val boards = { (activity.findViewById<RecyclerView>(R.id.recycleView).adapter as LeaderboardListAdapter).items.map { it.faName } }
        assertEquals(listOf("Northern Month", "Premium Month", "Gold Month"), boards())
        tap(R.id.textSeasonalLeagues)
        idle()
        assertEquals(listOf("Season Ranking"), boards())
        tap(R.id.textMonthlyLeagues)
        idle()

        // Gold Month is locked: its row shows the pass's price, and a tap offers to buy it.
        val gold = row(R.id.recycleView, 2)
        assertEquals("150 coins", gold.findViewById<TextView>(R.id.textEntry).text)
        assertTrue(gold.findViewById<View>(R.id.imageBack).performClick())
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.textConfirm).performClick())
        idle()
        assertEquals("Gold board pass was added to your account", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.leaderBoardDetailFragment, destination())
        assertEquals("Gold Month", text(R.id.textLeagueName))
        assertEquals("550", text(R.id.textCoin))
        assertEquals("Nika", row(R.id.recycleView, 0).findViewById<TextView>(R.id.textUserName).text)
    }

    /** The free coins are claimed: following us pays and opens the page, a gift code pays, and the invitation shows the user's own code. */
    @Test
    fun freeCoinsArePaidForFollowingUsAndAGiftCodeAndTheInvitationShowsTheUsersCode() {
        startAs("09120000007", "Omid")
        tap(R.id.imageShop)
        idle()
        tap(R.id.textBribeTix)
        idle()
        assertEquals("300", text(R.id.textCoin))

        tapRow(R.id.recycleView, 0)
        assertEquals("50 coins were added to your wallet", ShadowToast.getTextOfLatestToast())
        assertEquals("https://example.org/social", shadowOf(activity).nextStartedActivity.dataString)
        assertEquals("350", text(R.id.textCoin))

        tapRow(R.id.recycleView, 1)
        val gift = ShadowDialog.getLatestDialog()
        gift.findViewById<EditText>(R.id.editText).setText("WELCOME50")
        assertTrue(gift.findViewById<View>(R.id.textSendCode).performClick())
        idle()
        assertEquals("400", text(R.id.textCoin))

        tapRow(R.id.recycleView, 2)
        assertEquals("INV1007", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textInviteCode).text)
    }

    /** A package paid through the market isn't bought (its billing answers unpaid); one paid with coins is: the coins drop, the gems come. */
    @Test
    fun aMarketPackageIsNotBoughtUnpaidAndGemsAreBoughtWithCoins() {
        startAs("09120000008", "Laleh")
        tap(R.id.imageShop)
        idle()
        assertEquals(activity.getString(R.string.installMyket), ShadowToast.getTextOfLatestToast())
        assertTrue(shopItem("Coins", 0).performClick())
        idle()
        assertEquals("820", text(R.id.textCoin))
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        tap(R.id.textSpecial)
        idle()
        // A package without a banner is a card with its price.
        assertEquals("500 coins", shopItem("Gems", 0).findViewById<TextView>(R.id.textPrice).text.toString())
        assertTrue(shopItem("Gems", 0).performClick())
        idle()
        assertEquals("10 gems was added to your account", ShadowToast.getTextOfLatestToast())
        assertEquals("320", text(R.id.textCoin))
        assertEquals("14", text(R.id.textGem))
    }

    /** The gateway's redirect opens the shop under the payment's result; the history lists it after the unpaid one, and a tap copies its code. */
    @Test
    fun thePaymentResultLinkShowsTheResultOverTheShopAndTheHistoryListsThePayment() {
        prefs().edit().putString("TOKEN", "demo-token").commit()
        val link = Uri.parse("com.example.android://payment?status=success&message=Payment+was+successful&authority=A100000001")
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        idle()
        assertEquals(R.id.shopFragment, destination())
        val result = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.paymentSuccess), result.findViewById<TextView>(R.id.textTitle).text)
        assertEquals("Payment was successful", result.findViewById<TextView>(R.id.textMessage).text)
        assertEquals("A100000001", result.findViewById<TextView>(R.id.textTrackingCode).text)
        assertTrue(result.findViewById<View>(R.id.textConfirm).performClick())

        tap(R.id.imagePaymentHistory)
        idle()
        val payment = { n: Int, id: Int -> row(R.id.recycleView, n).findViewById<TextView>(id).text.toString() }
        assertEquals(listOf("A100000002", "A100000001"), listOf(payment(0, R.id.textTrackingCode), payment(1, R.id.textTrackingCode)))
        assertEquals(listOf(activity.getString(R.string.paymentFailed), activity.getString(R.string.paymentSuccess)), listOf(payment(0, R.id.textStatus), payment(1, R.id.textStatus)))
        tapRow(R.id.recycleView, 1)
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals("A100000001", clipboard.primaryClip!!.getItemAt(0).text)
    }
}
