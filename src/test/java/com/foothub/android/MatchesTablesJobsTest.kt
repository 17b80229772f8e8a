package com.foothub.android

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.appinfo.AppLeagueModel
import app.fixture.FixtureDataModel
import app.fixtures.FixtureFragment
import com.lanlador.cleansheet.ui.livescore.LiveScoreFragment
import predict.PredictDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J13, J15 to J21 from the app's start (see JobTest).
 */
@RunWith(RobolectricTestRunner::class)
class MatchesTablesJobsTest : JobTest() {
    /** A fragment shown inside the screen's own fragment (a tab's page). */
    private inline fun <reified T : Fragment> shownIn(parent: Fragment): T =
        parent.childFragmentManager.fragments.filterIsInstance<T>().single()

    /** The row at position of a list, scrolled into view. */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        idle(200)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun closeDailyReward() {
        if (destination() == R.id.dailyRewardDialog) activity.onBackPressedDispatcher.onBackPressed()
        idle(300)
    }

    private fun liveScore() = shown<LiveScoreFragment>()

    private fun fixtures() = shownIn<FixtureFragment>(liveScore())

    @Test
    fun liveScoreListsEachDaysFixturesUnderTheirLeaguesAndOpensAMatch() {
        startSignedIn()
        closeDailyReward()
        tap(R.id.liveScoreFragment)
        idle()
        // League titles by name, fixtures by id, ad slots as null.
        val rows = { fixtures().models.map { (it as? FixtureDataModel)?.fixtureId ?: (it as? AppLeagueModel)?.faName } }
        assertEquals(listOf("Northern League", 1003, 1004, null, "Southern League", 1013, 1014, null), rows())
        tap(R.id.textTomorrow)
        idle()
        assertEquals(listOf("Northern League", 1005, 1006, null, "Southern League", 1015, 1016, null, "Continental Cup", 1023, null), rows())

        val list = activity.findViewById<RecyclerView>(R.id.recycleView)
        assertEquals("Continental Cup", row(list, 8).findViewById<TextView>(R.id.textTitle).text)
        assertTrue(row(list, 9).findViewById<View>(R.id.layoutRoot).performClick())
        idle()
        assertEquals(R.id.gamePageFragment, destination())
        assertEquals(1023, (navController().currentBackStackEntry!!.arguments!!.getSerializable("MODEL") as FixtureDataModel).fixtureId)
    }

    @Test
    fun aPredictionTakesItsStakeAndItsMatchOffersToChangeIt() {
        start()
        logIn("09120000008")
        chooseName("Laleh")
        closeDailyReward()
        tap(R.id.liveScoreFragment)
        idle()
        val coins = { liveScore().requireView().findViewById<TextView>(R.id.textCoin).text.toString().toInt() }
        val before = coins()
        // Today's second Northern League match, Iron Town v Red Lions, has not started.
        val list = activity.findViewById<RecyclerView>(R.id.recycleView)
        assertTrue(row(list, 2).findViewById<View>(R.id.btnPredict).performClick())
        idle(500)
        val dialog = fixtures().childFragmentManager.fragments.filterIsInstance<PredictDialogFragment>().single()
        assertTrue(dialog.requireView().findViewById<View>(R.id.textHomeWin).performClick())
        assertTrue(dialog.requireView().findViewById<View>(R.id.buttonSubmitPredict).performClick())
        idle()

        assertEquals(activity.getString(R.string.changePredict), row(list, 2).findViewById<TextView>(R.id.btnPredict).text)
        assertEquals(before - dialog.stake, coins())
    }
}
