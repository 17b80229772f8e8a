package com.foothub.android

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.leaderboard.LeaderboardListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * J33 from the app's start (see JobTest): the leaderboards.
 */
@RunWith(RobolectricTestRunner::class)
class ShopJobsTest : JobTest() {
    /** Logs in a seeded user, who keeps their name, and closes the daily reward dialog over home. */
    private fun startAs(mobile: String, name: String) {
        start()
        logIn(mobile)
        chooseName(name)
        if (destination() == R.id.dailyRewardDialog) activity.onBackPressedDispatcher.onBackPressed()
        idle(500)
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun row(listId: Int, n: Int): View {
        val list = activity.findViewById<RecyclerView>(listId)
        list.scrollToPosition(n)
        idle(200)
        return list.findViewHolderForAdapterPosition(n)!!.itemView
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
}
