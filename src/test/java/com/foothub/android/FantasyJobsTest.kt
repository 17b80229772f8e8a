package com.foothub.android

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * J23 and J26 to J30, the fantasy team's screens, from the app's start (see JobTest). J31 has no test:
 * nothing in the app opens the wild card feed, and no API hands out the wild card its MODEL argument is.
 */
@RunWith(RobolectricTestRunner::class)
class FantasyJobsTest : JobTest() {

    /** Taps a hub tile, checks the screen it opens and comes back. */
    private fun tileOpens(tile: Int, screen: Int) {
        tap(tile)
        idle()
        assertEquals(screen, destination())
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /** J23: the hub shows the stand-in's team and today's (no) cup matches; each tile opens its screen. */
    @Test
    fun theTeamHubShowsTheTeamCardAndTodaysMatchesAndItsTilesOpenTheFantasyScreens() {
        openHub("09120000002")
        assertEquals("Sara XI", activity.findViewById<TextView>(R.id.textTeamName).text)
        assertEquals("182", activity.findViewById<TextView>(R.id.textPoint).text)
        // The cup has no match today.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.textEmptyFixture).visibility)

        tileOpens(R.id.imageMyLineUp, R.id.fantasyLineupFragment)
        tileOpens(R.id.imageTeamPoint, R.id.fantasyPerformanceFragment)
        tileOpens(R.id.imageMyLeagues, R.id.fantasyMyLeaguesFragment)
        tileOpens(R.id.imageMore, R.id.fantasyRulesFragment)
        tileOpens(R.id.imageTransfer, R.id.fantasySquadFragment)
    }

    private fun dialogTap(id: Int) = assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(id).performClick())

    /** J26: captain and perk changes are saved on the stand-in and shown again; a perk with none left is sold in the shop. */
    @Test
    fun aNewCaptainAndAPerkInStockAreSavedAndAPerkWithNoneLeftIsOfferedInTheShop() {
        openHub("09120000002")
        tap(R.id.imageMyLineUp)
        idle()
        assertEquals(11, activity.findViewById<RecyclerView>(R.id.recycleLineup).adapter!!.itemCount)
        assertEquals(4, activity.findViewById<RecyclerView>(R.id.recycleBench).adapter!!.itemCount)
        // A player on the pitch is drawn, not a transparent row.
        assertEquals(1f, row(R.id.recycleLineup, 0).findViewById<View>(R.id.layoutRootLineup).alpha)

        // The goalkeeper (first on the pitch) becomes captain; Sara's one royal captain is switched on.
        assertTrue(row(R.id.recycleLineup, 0).findViewById<View>(R.id.layoutClick).performClick())
        dialogTap(R.id.layoutCapitan)
        dialogTap(R.id.textDismiss)
        tap(R.id.layoutRoyalCapitan)
        assertEquals(activity.getString(R.string.perkOn, activity.getString(R.string.royalCapitan), 0), text(R.id.textRoyalCapitan))
        tap(R.id.textConfirm)
        idle()
        assertTrue(text(R.id.textError2), text(R.id.textError2).startsWith("Your lineup was saved"))
        assertTrue(text(R.id.textError2).endsWith("The perk is active this week"))

        // Loaded again from the stand-in.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        tap(R.id.imageMyLineUp)
        idle()
        assertEquals(activity.getString(R.string.capitanShort), row(R.id.recycleLineup, 0).findViewById<TextView>(R.id.textPlayerPoint).text)
        assertEquals(activity.getString(R.string.perkOn, activity.getString(R.string.royalCapitan), 0), text(R.id.textRoyalCapitan))

        // No bench boost is left: it is offered for sale, and buying leads to the shop.
        tap(R.id.layoutBenchBoost)
        dialogTap(R.id.textConfirm)
        idle()
        assertEquals(R.id.shopFragment, destination())
    }

    /** J27: joining by invite code and creating a league; the list reloaded from the stand-in has both. */
    @Test
    fun aCustomLeagueIsJoinedByItsCodeAndANewOneIsCreatedAndListed() {
        openHub("09120000004")
        tap(R.id.imageMyLeagues)
        idle()
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.recycleView).adapter!!.itemCount)

        tap(R.id.textJoinLeague)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editLeagueCode).setText("office")
        dialogTap(R.id.textConfirm)
        idle()
        assertEquals("You joined Office League", ShadowToast.getTextOfLatestToast())

        tap(R.id.textCreateLeague)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editLeagueName).setText("Mina Friends")
        dialogTap(R.id.textConfirm)
        idle()
        val names = (0..1).map { row(R.id.recycleView, it).findViewById<TextView>(R.id.textLeagueName).text.toString() }
        assertEquals(listOf("Office League", "Mina Friends"), names)
    }

    /** J28: the main league's table, and a custom league's with the user's own rank and its invite code to copy. */
    @Test
    fun theLeagueTableAndACustomLeaguesTableShowTheOwnRankAndItsInviteCodeIsCopied() {
        openHub("09120000003")
        tap(R.id.imageMyLeagues)
        idle()
        tap(R.id.layoutMainLeague)
        idle()
        assertEquals(R.id.fantasyRankingFragment, destination())
        assertEquals("Sara XI", row(R.id.recycleView, 0).findViewById<TextView>(R.id.textTeamName).text)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        // Reza's custom league: Sara's team is first, his second.
        openFirstRow(R.id.recycleView)
        assertEquals("OFFICE", text(R.id.textInvitationCode))
        assertEquals("2", text(R.id.textRank))
        tap(R.id.layoutInvitationCode)
        val clip = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("OFFICE", clip.primaryClip!!.getItemAt(0).text)
        assertEquals(activity.getString(R.string.messageWasCopied), ShadowToast.getTextOfLatestToast())
    }

    /** J29: the week's points on the pitch and bench, and a player's point detail. */
    @Test
    fun theWeekPointsAreShownOnThePitchAndAPlayersPointDetailOpens() {
        openHub("09120000002")
        tap(R.id.imageTeamPoint)
        idle()
        assertEquals(11, activity.findViewById<RecyclerView>(R.id.recycleLineup).adapter!!.itemCount)
        assertEquals(4, activity.findViewById<RecyclerView>(R.id.recycleBench).adapter!!.itemCount)
        // The goalkeeper, Luca Ferri, scored 5 this week.
        val keeper = row(R.id.recycleLineup, 0)
        assertEquals("5", keeper.findViewById<TextView>(R.id.textPlayerPosition).text)

        assertTrue(keeper.findViewById<View>(R.id.layoutClick).performClick())
        val detail = ShadowDialog.getLatestDialog()
        assertEquals("Luca Ferri", detail.findViewById<TextView>(R.id.textPlayerName).text)
        assertEquals("5", detail.findViewById<TextView>(R.id.textWeekPoint).text)
    }

    /** J30: the league's rules from the stand-in, and a rule's detail page. */
    @Test
    fun theFantasyRulesAreListedAndARuleOpensItsDetail() {
        openHub("09120000006")
        tap(R.id.imageMore)
        idle()
        assertEquals(4, activity.findViewById<RecyclerView>(R.id.recycleView).adapter!!.itemCount)
        val second = row(R.id.recycleView, 1)
        assertEquals("Transfers", second.findViewById<TextView>(R.id.textTitle).text)

        assertTrue(second.findViewById<View>(R.id.layoutRoot).performClick())
        idle()
        assertEquals(R.id.fantasyRulesDetailFragment, destination())
        assertTrue(text(R.id.textDesc), text(R.id.textDesc).contains("Each transfer past the free ones costs gems"))
    }
}
